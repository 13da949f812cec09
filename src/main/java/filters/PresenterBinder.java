package filters;

/**
 * Puts the presenter on the host by writing its field directly.
 */
public abstract class PresenterBinder {
   public static void bindPresenter(FilterHost host, FilterPresenter presenter) {
      host.presenter = presenter;
   }
}

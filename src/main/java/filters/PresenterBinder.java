/*
 * Gives the fragment its presenter from outside the fragment itself.
 */
package filters;

public abstract class PresenterBinder {
   public static void bindPresenter(FiltersFragment host, FilterPresenter presenter) {
      host.presenter = presenter;
   }
}

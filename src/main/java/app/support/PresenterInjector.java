package app.support;

// Dependency injection helper for SupportPresenter.
public abstract class PresenterInjector {

    /**
     * Sets the package-visible presenter field directly on the fragment.
     */
    public static void injectPresenter(SupportFragment fragment, SupportPresenter presenter) {
        fragment.presenter = presenter;
    }
}

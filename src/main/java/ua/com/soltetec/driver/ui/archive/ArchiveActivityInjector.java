package ua.com.soltetec.driver.ui.archive;

/**
 * Fills the activity's package-visible presenter field from outside the activity.
 */
public abstract class ArchiveActivityInjector {

    public static void injectPresenter(ArchiveActivity activity, ArchivePresenter presenter) {
        activity.presenter = presenter;
    }
}

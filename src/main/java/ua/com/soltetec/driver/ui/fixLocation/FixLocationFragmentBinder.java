/*
 * Static helper that stores a presenter in FixLocationFragment's package-private presenter field.
 */
package ua.com.soltetec.driver.ui.fixLocation;

public abstract class FixLocationFragmentBinder {

    public static void bindPresenter(FixLocationFragment fragment, FixLocationPresenter presenter) {
        fragment.presenter = presenter;
    }
}

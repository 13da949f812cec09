/*
 * Static helper that stores a SupportPresenter in HelpActivity's presenter field.
 */
package ua.com.soltetec.driver.ui.help;

public abstract class HelpActivityBinder {

    public static void bind(HelpActivity activity, SupportPresenter presenter) {
        activity.presenter = presenter;
    }
}

/*
 * Fills the activity's package-visible presenter field from outside the activity.
 */
package ua.com.soltetec.driver.ui.account;

public abstract class AccountActivityInjector {

    public static void injectPresenter(AccountActivity activity, AccountPresenter presenter) {
        activity.presenter = presenter;
    }
}

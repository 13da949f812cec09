/*
 * Assigns the given CardWithdrawalPresenter straight into a WithdrawalDialogActivity's
 * package-visible presenter field.
 */
package ua.com.soltetec.driver.ui.transactions.withdrawals;

public abstract class WithdrawalDialogInjector {
    public static void injectPresenter(WithdrawalDialogActivity withdrawalDialogActivity, CardWithdrawalPresenter cardWithdrawalPresenter) {
        withdrawalDialogActivity.presenter = cardWithdrawalPresenter;
    }
}

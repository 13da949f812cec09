/*
 * Assigns the given IbanWithdrawalPresenter directly to a WithdrawalIbanDialogActivity's
 * package-visible presenter field.
 */
package ua.com.soltetec.driver.ui.transactions.withdrawals;

public abstract class WithdrawalIbanDialogInjector {
    public static void injectPresenter(WithdrawalIbanDialogActivity dialogActivity, IbanWithdrawalPresenter withdrawalPresenter) {
        dialogActivity.presenter = withdrawalPresenter;
    }
}

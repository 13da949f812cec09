/*
 * Static helper that wires a RefillDialogActivity to a TransactionsPresenter by assigning the
 * activity's presenter field directly.
 */
package transactions;

import ua.com.soltetec.driver.ui.transactions.RefillDialogActivity;
import ua.com.soltetec.driver.ui.transactions.TransactionsPresenter;

public abstract class RefillDialogInjector {
    public static void setRefillListener(RefillDialogActivity refillDialogActivity, TransactionsPresenter refillDialogPresenter) {
        refillDialogActivity.presenter = refillDialogPresenter;
    }
}

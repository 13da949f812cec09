/*
 * Static helper that assigns a TransactionsPresenter2 to a TransactionsActivity's presenter field.
 */
package transactions;

import ua.com.soltetec.driver.ui.transactions.TransactionsActivity;
import ua.com.soltetec.driver.ui.transactions.TransactionsPresenter2;

public abstract class TransactionsActivityInjector {
    public static void setListener(TransactionsActivity activity, TransactionsPresenter2 presenter) {
        activity.presenter = presenter;
    }
}

/*
 * Holds the account view between attachView and detachView, sets the account title on attach, and
 * finishes the view on close; close does nothing once the view is detached.
 */
package ua.com.soltetec.driver.ui.account;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.core.services.IBroadcast;

public final class AccountPresenter {

    private final IBroadcast broadcast;
    private AccountView view;

    public AccountPresenter(IBroadcast broadcast) {
        this.broadcast = broadcast;
    }

    public final void attachView(AccountView view) {
        this.view = view;
        view.setTitle(R.string.title_account);
    }

    public final void detachView() {
        this.view = null;
    }

    public final void close() {
        // The field is read once into a local, so the null check and finish act on the same
        // reference.
        AccountView view = this.view;
        if (view != null) {
            view.finish();
        }
    }

    public interface AccountView {

        void finish();

        void setTitle(int resId);
    }
}

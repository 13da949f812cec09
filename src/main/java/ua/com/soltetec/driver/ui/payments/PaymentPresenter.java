/*
 * Sends card add and delete requests through the order service, using the token kept from attach.
 * Each callback's ApiResult goes to whichever PaymentView is attached when the result arrives.
 * Both handlers show success, the server's message, or a generic string resource when there is no
 * message. Once the view is detached, results are dropped.
 */
package ua.com.soltetec.driver.ui.payments;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.core.ApiResult;
import ua.com.soltetec.driver.core.services.IPreferences;
import ua.com.soltetec.driver.core.services.OrderService;
import ua.com.soltetec.driver.core.services.ProfileService;

public final class PaymentPresenter {

    /**
     * Callbacks the presenter drives. showErrorRes takes a string resource id and is used only
     * when the result carries no error message.
     */
    public interface PaymentView {
        void showSuccess();
        void showError(String message);
        void showErrorRes(int resId);
    }

    private final OrderService app;
    private final IPreferences preferences;
    private final ProfileService accountService;

    private String token    = "";
    private String title   = "";
    private String comment = "";
    // When set, notifySuccess() does not reach the view
    private boolean successSuppressed;
    /**
     * Set by attach and cleared by detach. Every use is null-checked, so service callbacks that
     * arrive after detach do nothing.
     */
    private PaymentView view;

    public PaymentPresenter(OrderService app, IPreferences preferences, ProfileService accountService) {
        this.app = app;
        this.preferences = preferences;
        this.accountService = accountService;
    }

    /**
     * Null arguments become empty strings, so deleteCard and save never pass a null token; the second
     * argument goes to the comment field.
     */
    public final PaymentPresenter attach(String token_, String token2, PaymentView view) {
        this.view = view;
        String token3 = token_;
        if (token3 == null) {
            token3 = "";
        }
        this.token = token3;
        if (token2 == null) {
            token2 = "";
        }
        this.comment = token2;
        return this;
    }

    public final void deleteCard() {
        // The handler reads presenter.view when the result arrives, not when the request is sent.
        // A result that lands after detach is therefore dropped.
        app.deleteCard(this.token, result -> onDeleteResult(this, result));
    }

    public final PaymentPresenter detach(PaymentView view) {
        // Clears the view only when the caller is the one attached. A stale view detaching after a
        // newer attach leaves the newer view in place.
        if (this.view == view) this.view = null;
        return this;
    }

    public final void notifySuccess() {
        if (!this.successSuppressed) {
            PaymentView view = this.view;
            if (view != null) view.showSuccess();
        }
    }

    public final void save(String messageValue) {
        // messageValue is passed unchanged as the second argument of addCard. The token is the one
        // from the last attach, or empty if attach was never called.
        app.addCard(this.token, messageValue, result -> onSaveResult(this, result));
    }

    private static final void onSaveResult(PaymentPresenter presenter, ApiResult result) {
        if (result.success) {
            PaymentView view = presenter.view;
            if (view != null) view.showSuccess();
        } else {
            String message = result.errorMessage;
            PaymentView view2 = presenter.view;
            // Only a null errorMessage falls back to the generic string resource. An empty but
            // non-null message is still passed to showError as is.
            if (message != null) {
                if (view2 != null) view2.showError(message);
            } else {
                if (view2 != null) view2.showErrorRes(R.string.error_generic);
            }
        }
    }

    /**
     * Same result handling as onSaveResult, so a successful delete also calls showSuccess.
     */
    private static final void onDeleteResult(PaymentPresenter presenter, ApiResult result) {
        if (result.success) {
            PaymentView view = presenter.view;
            if (view != null) view.showSuccess();
        } else {
            String message = result.errorMessage;
            PaymentView view2 = presenter.view;
            if (message != null) {
                if (view2 != null) view2.showError(message);
            } else {
                if (view2 != null) view2.showErrorRes(R.string.error_generic);
            }
        }
    }
}

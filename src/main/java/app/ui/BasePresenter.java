/*
 * Base for presenters that call services. wrapCallback returns a listener that, for a failed
 * result that is not unauthorized, calls exactly one of the two abstract hooks and then always
 * forwards the result. Subclasses implement the hooks to display the message, so callbacks only
 * need to react to success.
 */
package app.ui;

import androidx.annotation.StringRes;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.core.ApiResult;
import ua.com.soltetec.driver.core.ResultListener;

/**
 * Base of the presenters that call the services: wrapCallback shows a failed request through the
 * two error hooks before the presenter's own callback sees the result.
 */
public abstract class BasePresenter {

    /**
     * An error with no server text; blocking is true when the account is locked.
     */
    protected abstract void onErrorResource(@StringRes int messageRes, boolean blocking);

    /**
     * An error with the server's text; blocking is true when the account is locked.
     */
    protected abstract void onError(String message, boolean blocking);

    /**
     * Wraps the callback in the listener the services take. An unauthorized result shows nothing,
     * since the API client has already broadcast it for the logout; any other failure goes to
     * onError with the server's text, or to onErrorResource with the connection message when no
     * response came and the generic one otherwise. The callback then gets every result, failed
     * ones included.
     */
    protected ResultListener wrapCallback(ResultListener callback) {
        return result -> {
            // A null result skips the hooks and is still passed to the callback below.
            if (result != null && !result.success && !result.unauthorized) {
                if (result.errorMessage != null && !result.errorMessage.isEmpty()) {
                    onError(result.errorMessage, result.accountLocked);
                } else {
                    // Example: with no errorMessage, loading true gives no_network_connection and
                    // loading false gives error_generic. An empty errorMessage counts as none.
                    onErrorResource(result.loading ? R.string.no_network_connection : R.string.error_generic,
                            result.accountLocked);
                }
            }
            // Runs after the hook. State that the callback changes is therefore not yet changed
            // when the hook reads it.
            callback.onResult(result);
        };
    }
}

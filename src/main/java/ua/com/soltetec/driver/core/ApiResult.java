/*
 * Turns one ApiResponse into fixed fields that a caller can read without further checks. A null
 * response stands for a request still in flight and sets only loading. A successful response keeps
 * only its data; a failed one keeps data, error code and message and derives three flags from the
 * code. Every field is final and set in exactly one branch of the constructor.
 */
package ua.com.soltetec.driver.core;

import ua.com.soltetec.driver.core.api.ApiResponse;
import ua.com.soltetec.driver.core.api.dto.ApiErrors;

public class ApiResult<T> {

    public final boolean loading;
    public final boolean success;
    public final boolean unauthorized;
    public final boolean accountLocked;
    public final boolean cashlessNoIban;
    public final String errorMessage;
    public final ApiErrors error;
    public final T data;

    public ApiResult(ApiResponse<T> response) {
        if (response != null) {
            if (response.isSuccess()) {
                success = true;
                loading = false;
                errorMessage = null;
                unauthorized = false;
                accountLocked = false;
                cashlessNoIban = false;
                error = null;
                data = response.getData();
            } else {
                success = false;
                loading = false;
                data = response.getData();
                error = response.getError();
                errorMessage = response.getErrorMessage();
                // Each flag is true only for its one error code; any other code leaves all three
                // false, with the code still held in error.
                unauthorized = response.getError() == ApiErrors.UNAUTHORIZED;
                accountLocked = response.getError() == ApiErrors.ACCOUNT_LOCKED;
                cashlessNoIban = response.getError() == ApiErrors.ORDER_ACCEPT_CASHLESS_NO_IBAN;
            }
        } else {
            // Null means no response yet, so success is false even though nothing has failed.
            loading = true;
            success = false;
            errorMessage = null;
            unauthorized = false;
            accountLocked = false;
            cashlessNoIban = false;
            error = null;
            data = null;
        }
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * The data as the type the caller names, for callers that hold the result without its type
     * argument; a different type fails with ClassCastException where the value is used.
     */
    @SuppressWarnings("unchecked")
    public <D> D getData() {
        return (D) data;
    }
}

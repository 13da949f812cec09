/*
 * Envelope for an API reply, holding a success flag, typed data, an ApiErrors value and an error
 * message. The fields have no setters, so their values come from the constructors or from
 * reflective filling, which @Keep protects from shrinking. No constructor here sets errorMessage.
 */
package ua.com.soltetec.driver.core.api;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.io.Serializable;

import ua.com.soltetec.driver.core.api.dto.ApiErrors;

@Keep
public class ApiResponse<T> implements Serializable {
    private static final long serialVersionUID = -3267146607386220070L;

    private boolean ok;
    private T data;
    private ApiErrors error;
    private String errorMessage;

    @Nullable
    public T getData() {
        return data;
    }
    @Nullable
    public ApiErrors getError() {
        return error;
    }

    @Nullable
    public String getErrorMessage() { return errorMessage; }

    /**
     * The no-argument form leaves ok false and every reference null.
     */
    public ApiResponse() {}
    public ApiResponse(boolean isSuccess) { ok = isSuccess; }
    public ApiResponse(boolean isSuccess, @Nullable T data) {
        this.ok = isSuccess;
        this.data = data;
    }
    public ApiResponse(boolean isSuccess, @Nullable ApiErrors error) {
        this.ok = isSuccess;
        this.error = error;
    }

    public boolean isSuccess() { return ok; }
}

/*
 * Single-method callback that is handed an ApiResult through onResult.
 */
package ua.com.soltetec.driver.core;

public interface ResultListener {
    void onResult(ApiResult response);
}

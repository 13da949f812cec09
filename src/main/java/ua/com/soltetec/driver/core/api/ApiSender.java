/*
 * Asynchronous send contract whose callback gets the original request and a response that may be
 * null.
 */
package ua.com.soltetec.driver.core.api;

public interface ApiSender {

    void send(ApiRequest request, ResponseCallback callback);

    interface ResponseCallback {
        void onResult(ApiRequest request, ApiResponse response);
    }

}

/*
 * Wraps a recording callback with BasePresenter.wrapCallback, feeds it ApiResults built from
 * responses, and records which error hook fires, with which message and blocking flag. deliver()
 * also asserts that the wrapped callback receives the very same ApiResult exactly once, whatever
 * the outcome. Responses come either from the ApiResponse constructors or from Gson parsing of a
 * JSON body, so both construction paths are covered.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.core.ApiResult;
import ua.com.soltetec.driver.core.api.ApiResponse;
import ua.com.soltetec.driver.core.api.dto.ApiErrors;

/**
 * wrapCallback: which failures reach the error hooks, and that the presenter's callback always
 * gets the result.
 */
public class BasePresenterTest {

    /**
     * Each hook writes "res:<id>:<blocking>" or "text:<message>:<blocking>", so a single list
     * comparison checks which hook ran, with what, and whether it was blocking.
     */
    private static class RecordingPresenter extends BasePresenter {
        final List<String> shown = new ArrayList<>();

        @Override
        protected void onErrorResource(int messageRes, boolean blocking) {
            shown.add("res:" + messageRes + ":" + blocking);
        }

        @Override
        protected void onError(String message, boolean blocking) {
            shown.add("text:" + message + ":" + blocking);
        }
    }

    /**
     * JUnit creates a new test instance for each method, so both lists start empty in every test.
     */
    private final RecordingPresenter presenter = new RecordingPresenter();
    private final List<ApiResult> received = new ArrayList<>();

    private ApiResult deliver(ApiResponse<?> response) {
        ApiResult result = new ApiResult(response);
        presenter.wrapCallback(received::add).onResult(result);
        // Exactly one entry is expected because every test calls deliver once.
        assertEquals(1, received.size());
        assertSame(result, received.get(0));
        return result;
    }

    private static ApiResponse<?> json(String body) {
        return new Gson().fromJson(body, ApiResponse.class);
    }

    @Test
    public void successShowsNothing() {
        ApiResult result = deliver(new ApiResponse<>(true, "payload"));
        assertEquals("payload", result.data);
        assertEquals(List.of(), presenter.shown);
    }

    @Test
    public void serverTextGoesToOnError() {
        // A failure that carries server text is shown as that text, and is not blocking.
        deliver(json("{\"ok\":false,\"error\":\"INVALID_CODE\",\"errorMessage\":\"Wrong code\"}"));
        assertEquals(List.of("text:Wrong code:false"), presenter.shown);
    }

    @Test
    public void lockedAccountIsBlocking() {
        // Of these cases, only ACCOUNT_LOCKED marks the error as blocking.
        deliver(json("{\"ok\":false,\"error\":\"ACCOUNT_LOCKED\",\"errorMessage\":\"Locked\"}"));
        assertEquals(List.of("text:Locked:true"), presenter.shown);
    }

    @Test
    public void failureWithoutTextShowsGenericError() {
        // A failure with no message falls back to the generic error string resource.
        deliver(new ApiResponse<>(false, ApiErrors.INTERNAL_ERROR));
        assertEquals(List.of("res:" + R.string.error_generic + ":false"), presenter.shown);
    }

    @Test
    public void noResponseShowsConnectionError() {
        // A null response stands for no answer at all and maps to the connection error string.
        deliver(null);
        assertEquals(List.of("res:" + R.string.no_network_connection + ":false"), presenter.shown);
    }

    @Test
    public void unauthorizedShowsNothing() {
        // Unauthorized shows no error, though deliver still checks that the callback got the
        // result.
        deliver(new ApiResponse<>(false, ApiErrors.UNAUTHORIZED));
        assertEquals(List.of(), presenter.shown);
    }
}

/*
 * Exercises the app's ApiSender, as DriverFactory provides it, against the server started by
 * LoggedInApp, and the RetryInterceptor of AbstractApiClient against a closed port. call sends a
 * request and pumps the main looper until the callback fills a one-slot array; step builds on it
 * to return an order's new status. The first test relies on its order of calls: log in, store the
 * session, build a second sender from the same preferences, then move one order through its
 * statuses. The second test counts attempts with an interceptor added after RetryInterceptor, so
 * every retry is counted.
 */
package ua.com.soltetec.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ConnectException;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import ua.com.soltetec.driver.core.AuthStatusDto;
import ua.com.soltetec.driver.core.OrderStatus;
import ua.com.soltetec.driver.core.api.AbstractApiClient;
import ua.com.soltetec.driver.core.api.ApiRequest;
import ua.com.soltetec.driver.core.api.ApiResponse;
import ua.com.soltetec.driver.core.api.ApiSender;
import ua.com.soltetec.driver.core.api.DriverRequest;
import ua.com.soltetec.driver.core.api.SessionStore;
import ua.com.soltetec.driver.core.api.dto.ApiErrors;
import ua.com.soltetec.driver.core.api.dto.BalanceDto;
import ua.com.soltetec.driver.core.api.dto.OrderDto;
import ua.com.soltetec.driver.core.services.IBroadcast;
import ua.com.soltetec.driver.core.services.IPreferences;
import ua.com.soltetec.driver.ui.LoggedInApp;

/**
 * The app's own API client, built as the app's DI module builds it (over DriverApplication's HTTP
 * client), against the stand-in server: log in and keep the session, load the balance, carry an
 * order from accept to complete; and the GET retry of the app's HTTP client.
 */
@RunWith(RobolectricTestRunner.class)
public class DriverApiClientTest {

    private static ApiResponse<?> call(ApiSender api, ApiRequest request) throws InterruptedException {
        // A one-slot array lets the callback lambda hand the answer out.
        ApiResponse<?>[] answer = new ApiResponse<?>[1];
        api.send(request, (r, response) -> answer[0] = response);
        // Waits at most 100 rounds of 50 ms looper time plus 50 ms of real sleep, about 10 s, and
        // stops as soon as the answer is set. Idling lets anything posted to the main looper run.
        for (int i = 0; i < 100 && answer[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertNotNull("no answer to " + request.getClass().getSimpleName(), answer[0]);
        return answer[0];
    }

    private static OrderStatus step(ApiSender api, ApiRequest request) throws InterruptedException {
        ApiResponse<?> response = call(api, request);
        // The error becomes the failure message, so a refused step shows why.
        assertTrue(String.valueOf(response.getError()), response.isSuccess());
        return ((OrderDto) response.getData()).getStatus();
    }

    @Test
    public void logsInKeepsTheSessionAndCarriesAnOrderFromAcceptToComplete() throws Exception {
        LoggedInApp.startServer();
        Context app = RuntimeEnvironment.getApplication();
        DriverFactory module = new DriverFactory(app);
        IBroadcast broadcast = module.provideBroadcast();
        IPreferences preferences = module.providePreferences(app);
        // Built from the same providers the app's DI module uses, sharing one broadcast and one
        // preference store.
        ApiSender api = module.provideApiSender(broadcast, module.provideDriverSettings(preferences, broadcast, app),
                preferences, module.provideAdIdProvider(app), app);

        // Without a session the server refuses.
        ApiResponse<?> refused = call(api, new DriverRequest.GetBalance());
        assertFalse(refused.isSuccess());
        assertEquals(ApiErrors.UNAUTHORIZED, refused.getError());

        // The code request, then the code: the session id comes back and is kept for the next start.
        assertTrue(call(api, new DriverRequest.AccountAuth("501234567", null, "UA", null, null, false)).isSuccess());
        AuthStatusDto status = (AuthStatusDto) call(api, new DriverRequest.GetAuthStatus("501234567", "UA", "1234", false, null)).getData();
        ((SessionStore) api).setSessionId(status.getDriver().getSessionId());
        // A second sender over the same preferences, as on the next start. Its GetBalance succeeds
        // only if the session id was kept there.
        ApiSender restarted = module.provideApiSender(broadcast, module.provideDriverSettings(preferences, broadcast, app),
                preferences, module.provideAdIdProvider(app), app);
        double before = ((BalanceDto) call(restarted, new DriverRequest.GetBalance()).getData()).getAmount();

        long id = 9200;
        // Order 9200 is paid in cash with cost 120.0 and fee 12.0; the fee is what the balance
        // check at the end subtracts.
        LoggedInApp.putOrder("{\"id\":" + id + ",\"status\":\"PROCESSING\",\"currencyCode\":\"UAH\",\"cost\":120.0,\"fee\":12.0,"
                + "\"options\":{\"paymentMethodType\":\"CASH\",\"tariff\":\"standard\"}}");
        assertEquals(OrderStatus.ACCEPTED, step(restarted, new DriverRequest.AcceptOrder(id)));
        // A second driver's accept of the same order is out of step now.
        assertEquals(ApiErrors.ORDER_OUT_OF_SYNC, call(restarted, new DriverRequest.AcceptOrder(id)).getError());
        assertEquals(OrderStatus.ARRIVED, step(restarted, new DriverRequest.ArriveAtOrder(id)));
        assertEquals(OrderStatus.IN_PROGRESS, step(restarted, new DriverRequest.StartOrder(id)));
        // The order goes ACCEPTED, ARRIVED, IN_PROGRESS, COMPLETED, with each step returning the
        // order in its new status.
        assertEquals(OrderStatus.COMPLETED, step(restarted, new DriverRequest.CompleteOrder(id, null)));
        // A cash ride's commission comes off the balance.
        double after = ((BalanceDto) call(restarted, new DriverRequest.GetBalance()).getData()).getAmount();
        assertEquals(before - 12.0, after, 0.001);
    }

    @Test
    public void onlyGetIsRetriedAndOnlyOnConnectionErrors() throws Exception {
        int port;
        // Binding port 0 gets a free port, which is closed at once, so connecting there is
        // refused.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        AtomicInteger attempts = new AtomicInteger();
        // RetryInterceptor is added first, so the counting interceptor after it runs once per
        // attempt.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new AbstractApiClient.RetryInterceptor())
                .addInterceptor(chain -> {
                    attempts.incrementAndGet();
                    return chain.proceed(chain.request());
                }).build();
        String url = "http://localhost:" + port + "/api";

        try {
            client.newCall(new Request.Builder().url(url).build()).execute();
        } catch (ConnectException expected) {
            // every attempt failed
        }
        // A GET to the closed port makes one attempt plus three retries.
        assertEquals(4, attempts.get());

        attempts.set(0);
        try {
            client.newCall(new Request.Builder().url(url).post(okhttp3.RequestBody.create(new byte[0])).build()).execute();
        } catch (ConnectException expected) {
            // not resent
        }
        // A POST fails on its first attempt and is not resent.
        assertEquals(1, attempts.get());

        // An HTTP error answer is no connection error: returned at once.
        OkHttpClient answering = client.newBuilder().addInterceptor(chain -> new Response.Builder().request(chain.request())
                .protocol(Protocol.HTTP_1_1).code(503).message("busy").body(ResponseBody.create(new byte[0], null)).build()).build();
        attempts.set(0);
        try (Response response = answering.newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(503, response.code());
        }
        // The answering interceptor sits after the counter, so the counter still sees the single
        // attempt.
        assertEquals(1, attempts.get());

        // A timeout, then an error answer: that answer is returned at once.
        AtomicInteger tries = new AtomicInteger();
        OkHttpClient flaky = new OkHttpClient.Builder().addInterceptor(new AbstractApiClient.RetryInterceptor())
                .addInterceptor(chain -> {
                    if (tries.incrementAndGet() != 2)
                        throw new SocketTimeoutException();
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(503)
                            .message("busy").body(ResponseBody.create(new byte[0], null)).build();
                }).build();
        try (Response response = flaky.newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(503, response.code());
        }
        // The timeout counts as a connection error and is retried, and the 503 on the second try
        // ends the retries.
        assertEquals(2, tries.get());
    }
}

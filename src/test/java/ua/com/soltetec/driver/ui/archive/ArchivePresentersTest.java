/*
 * Drives the archive list presenter and the archived-order details presenter through the real
 * order service. Every request is captured and answered at once by whatever function the current
 * test puts in server. The history check pages through thirty orders twenty at a time, then
 * switches to the canceled tab. The details check loads one archived order, asks for its report
 * and opens its review. Because the sender answers synchronously, each presenter call has already
 * updated the recording views when the next assertion runs.
 */
package ua.com.soltetec.driver.ui.archive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import ua.com.soltetec.countrydata.Currency;
import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.core.OrderStatus;
import ua.com.soltetec.driver.core.Theme;
import ua.com.soltetec.driver.core.api.ApiRequest;
import ua.com.soltetec.driver.core.api.ApiResponse;
import ua.com.soltetec.driver.core.api.ApiSender;
import ua.com.soltetec.driver.core.api.DriverRequest;
import ua.com.soltetec.driver.core.api.dto.ArchivesDto;
import ua.com.soltetec.driver.core.api.dto.OrderDto;
import ua.com.soltetec.driver.core.services.DriverApiImplProvider;
import ua.com.soltetec.driver.core.services.DriverSettingsService;
import ua.com.soltetec.driver.core.services.EventBusBroadcast;
import ua.com.soltetec.driver.core.services.OrderService;
import ua.com.soltetec.driver.core.services.SharedPreferencesStore;
import ua.com.soltetec.driver.utils.ApiBranchPrefs;
import ua.com.soltetec.driver.utils.WordReplacer;

/**
 * The archive presenters against the order service, with the server's answers standing in for
 * the network: the order history by tab and page, and one archived order with its report.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ArchivePresentersTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Every request the service sends, in order, so a check can read the URL or query parameters
     * of the first, the second or the last one.
     */
    private final List<ApiRequest> sent = new ArrayList<>();
    /**
     * Chooses the answer body for each request. setUp leaves it unset, so each test must assign it
     * before the first presenter call, or the sender hits a null function.
     */
    private Function<ApiRequest, Object> server;
    private OrderService orders;
    private DriverSettingsService settings;
    /**
     * The date pattern matches the created field written by order(), so those strings parse into
     * the DTOs.
     */
    private final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").create();
    private final WordReplacer words = new WordReplacer(new String[0], new String[0], new String[0], new String[0]);

    @Before
    public void setUp() {
        ApiBranchPrefs.init(context);
        Currency.Companion.loadCurrencies(context);
        EventBusBroadcast broadcast = new EventBusBroadcast(EventBus.builder().build());
        // Records the request and calls back before returning, always with a successful response,
        // so no request fails and no waiting is needed.
        ApiSender sender = (request, callback) -> {
            sent.add(request);
            callback.onResult(request, new ApiResponse<>(true, server.apply(request)));
        };
        // Both presenters share this order service and these settings, and both services use the
        // same broadcast.
        orders = DriverApiImplProvider.create(sender, broadcast);
        settings = new DriverSettingsService(context, new SharedPreferencesStore(context), broadcast, new Theme(2, "Dark"));
    }

    /**
     * Reads the query map through reflection because getParams is not reachable from here. A
     * lookup or call failure becomes an AssertionError, so the test fails instead of throwing a
     * checked exception.
     */
    private static Map<String, String> params(ApiRequest request) {
        try {
            Method m = ApiRequest.class.getDeclaredMethod("getParams");
            m.setAccessible(true);
            @SuppressWarnings("unchecked") Map<String, String> p = (Map<String, String>) m.invoke(request);
            return p;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * One archived order as JSON with a fixed cost, currency UAH, report and rating allowed, and
     * two route places; only the id, the status and the hideRoute flag vary.
     */
    private static String order(long id, String status, boolean hideRoute) {
        return "{\"id\":" + id + ",\"status\":\"" + status + "\",\"cost\":120.0,\"currencyCode\":\"UAH\",\"canGetReport\":true,"
                + "\"driverCanRate\":true,\"optionsCost\":0.0,\"created\":\"2026-12-13T10:00:00.000Z\",\"flags\":{\"hideRoute\":" + hideRoute + "},\"options\":{},\"route\":{"
                + "\"place1\":{\"name1\":\"Khreshchatyk St, 22\",\"name2\":\"Kyiv\"},\"place2\":{\"name1\":\"Central Station\",\"name2\":\"Kyiv\"}}}";
    }

    /** 25 completed orders (one with a hidden route) and 5 canceled, 20 a page as the stand-in serves them. */
    private Object archivePage(ApiRequest request) {
        // The completed parameter filters the thirty orders: absent keeps all, true keeps ids 1000
        // to 1024, false keeps ids 1025 to 1029. Only id 1003 hides its route.
        Map<String, String> p = params(request);
        List<String> all = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            boolean completed = i < 25;
            if (p.get("completed") == null || Boolean.parseBoolean(p.get("completed")) == completed)
                all.add(order(1000 + i, completed ? "COMPLETED" : "DRIVER_CANCELED", i == 3));
        }
        // The token is the start index of the next page: no token starts at 0, and a page ends 20
        // later or at the list end. On the all tab the first call serves indexes 0..20 with token
        // "20", and the second serves 20..30 with a null token.
        int from = p.get("token") == null ? 0 : Integer.parseInt(p.get("token"));
        int to = Math.min(all.size(), from + 20);
        String token = to < all.size() ? "\"" + to + "\"" : "null";
        return gson.fromJson("{\"nextPageToken\":" + token + ",\"orders\":[" + String.join(",", all.subList(from, to)) + "]}", ArchivesDto.class);
    }

    @Test
    public void historyComesByTabAndPage() {
        server = this::archivePage;
        List<Integer> counts = new ArrayList<>();
        List<Boolean> empty = new ArrayList<>();
        List<Long> opened = new ArrayList<>();
        // Attaching the view loads the first page, so counts already holds a value before any
        // loadNextPage.
        ArchivePresenter presenter = new ArchivePresenter(orders, settings, words);
        presenter.attachView(new ArchivePresenter.ArchiveView() {
            @Override public void setLoading(boolean show) { }
            @Override public void setEmptyState(boolean isEmpty) { empty.add(isEmpty); }
            @Override public void onCountChanged(int count) { counts.add(count); }
            @Override public void openOrderDetails(long id) { opened.add(id); }
            @Override public void showMessage(String message, boolean showRetry, int retryTextRes) { }
            @Override public void showMessageRes(int messageRes, boolean showRetry, int retryTextRes) { }
        });

        // "All" tab: the first page without the order whose route is hidden, then the rest.
        assertEquals(19, (int) counts.get(counts.size() - 1));
        // The first page held 20 orders but the count was 19, since id 1003 with hideRoute is left
        // out. This call fetches the last 10, giving 29.
        presenter.loadNextPage();
        assertEquals(29, (int) counts.get(counts.size() - 1));
        // The second page came with a null token, so the next loadNextPage must send nothing;
        // comparing sent.size() before and after proves it.
        int requests = sent.size();
        presenter.loadNextPage();
        assertEquals("no request after the last page", requests, sent.size());
        // Position 3 maps to 1004, not 1003: with 1003 left out, the list runs 1000, 1001, 1002,
        // 1004.
        presenter.onItemClick(3);
        assertEquals(1004L, (long) opened.get(0));

        // "Canceled" tab starts over with the filter.
        presenter.reload(false);
        // reload(false) starts over, so the last request carries completed=false and no token. The
        // five canceled orders 1025..1029 fit on one page, so the count is 5 and the empty state
        // is off.
        assertEquals("false", params(sent.get(sent.size() - 1)).get("completed"));
        assertNull(params(sent.get(sent.size() - 1)).get("token"));
        assertEquals(5, (int) counts.get(counts.size() - 1));
        assertFalse(empty.get(empty.size() - 1));
    }

    @Test
    public void archivedOrderShowsAndSendsItsReport() {
        // Only the archived-order request gets order 1007. The report request and any other get an
        // empty Object, still inside an ok response from the sender.
        server = request -> request instanceof DriverRequest.GetArchivedOrder
                ? gson.fromJson(order(1007, "COMPLETED", false), OrderDto.class) : new Object();
        List<String> shown = new ArrayList<>();
        OrderDetailsPresenter presenter = new OrderDetailsPresenter(orders, settings, null, words, null, null, null);
        // The view records only what the checks need, as short labels: the title as "#id", status
        // names, both addresses, the cost, and the rating, rate and report flags.
        presenter.attachView(new OrderDetailsPresenter.OrderDetailsView() {
            @Override public void setLoading(boolean loading) { }
            @Override public void setTitle(long orderId) { shown.add("#" + orderId); }
            @Override public void setStatus(OrderStatus status) { shown.add(status.name()); }
            @Override public void setDate(String date) { }
            @Override public void setFromAddress(String address) { shown.add(address); }
            @Override public void setToAddress(String address) { shown.add(address); }
            @Override public void setCost(String cost, Currency currency) { shown.add(cost); }
            @Override public void setRating(boolean rated, float rating, String comment) { shown.add("rated " + rated); }
            @Override public void setRateVisible(boolean visible) { shown.add("rate " + visible); }
            @Override public void setReportVisible(boolean visible) { shown.add("report " + visible); }
            @Override public void setReportEnabled(boolean enabled) { }
            @Override public void openReview(long orderId, boolean isVolunteer) { shown.add("review " + orderId); }
            @Override public void showMessage(String message) { }
            @Override public void showMessageRes(int messageRes) { shown.add(messageRes == R.string.archive_report_sent ? "sent" : "?"); }
        }, 1007);

        // Attaching with id 1007 issues the load as the very first request, to the archive URL for
        // that id.
        assertTrue(sent.get(0).getUrl().endsWith("driver/archive/1007"));
        // The order's JSON has no driver rating but allows rating and reports, which gives "rated
        // false", "rate true" and "report true".
        assertTrue(shown.containsAll(List.of("#1007", "COMPLETED", "Khreshchatyk St, 22", "Central Station", "rated false", "rate true", "report true")));

        // The report request is the second one sent; showMessageRes then gets the report-sent
        // string and records "sent".
        presenter.onReportClick();
        assertTrue(sent.get(1).getUrl().endsWith("driver/archive/1007/report"));
        assertTrue(shown.contains("sent"));

        // Rating opens the review screen for the same order id.
        presenter.onRateClick();
        assertTrue(shown.contains("review 1007"));
    }
}

/*
 * Tests ClientReviewsPresenter against a DriverOrderService built with java.lang.reflect.Proxy.
 * The handler dispatches on the method name, answers synchronously through the ResultListener
 * argument, and throws for any other method, so an unexpected call fails the test. The driver's
 * own reviews come back as one page, while everyone's come in two pages linked by the token "20".
 * The view records header texts and item counts, so the test can check the header and the list
 * size after attach and again after loadMore.
 */
package ua.com.soltetec.driver.ui.reviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import ua.com.soltetec.driver.core.ApiResult;
import ua.com.soltetec.driver.core.Order;
import ua.com.soltetec.driver.core.ResultListener;
import ua.com.soltetec.driver.core.api.ApiResponse;
import ua.com.soltetec.driver.core.api.dto.MutualDto;
import ua.com.soltetec.driver.core.api.dto.OrderDto;
import ua.com.soltetec.driver.core.api.dto.ReviewsDto;
import ua.com.soltetec.driver.core.services.DriverOrderService;
import ua.com.soltetec.driver.core.services.EventBusBroadcast;
import ua.com.soltetec.driver.utils.ApiBranchPrefs;

/**
 * A client's profile and reviews for an order: the header counts, the driver's own reviews as the
 * first page and everyone's as the following pages, loaded further on demand. The order service
 * answers as the server does, from canned pages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClientReviewsPresenterTest {

    /**
     * The date pattern matches the created strings in the canned JSON, so Gson can parse them into
     * dates for both orders and reviews.
     */
    private final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").create();

    /**
     * Builds a ReviewsDto in which every comment becomes one review with rating 4. A null token is
     * written as JSON null, which marks the last page. For example, page("20", "First", "Second")
     * gives two reviews followed by the token "20".
     */
    private ReviewsDto page(String token, String... comments) {
        List<String> reviews = new ArrayList<>();
        for (String c : comments)
            reviews.add("{\"name\":\"Driver\",\"rating\":4,\"comment\":\"" + c + "\",\"options\":0,\"created\":\"2026-12-13T10:00:00.000Z\"}");
        return gson.fromJson("{\"nextPageToken\":" + (token == null ? "null" : "\"" + token + "\"") + ",\"reviews\":[" + String.join(",", reviews) + "]}", ReviewsDto.class);
    }

    @Test
    public void profileAndReviewsComePageByPage() {
        ApiBranchPrefs.init(RuntimeEnvironment.getApplication());
        // The order id 9001 is the same id passed to attach below, so getOrderById can return this
        // order. The client's counts feed the header fields that are asserted later.
        Order order = new Order().fromDto(gson.fromJson("{\"id\":9001,\"status\":\"ACCEPTED\",\"optionsCost\":0.0,\"created\":\"2026-12-13T10:00:00.000Z\","
                + "\"options\":{},\"route\":{},\"flags\":{},\"client\":{\"name\":\"Olena\",\"orderCount\":120,\"cancelCount\":2,\"ratingCount\":57,\"preferences\":[\"no_music\"]}}", OrderDto.class));
        List<String> requests = new ArrayList<>();
        // Every method call on the proxy lands in this handler, whatever the arguments.
        DriverOrderService service = (DriverOrderService) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {DriverOrderService.class}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "getOrderById": return order;
                // The mutual counts are delivered through the listener in args[1] before
                // returning. The header is then expected to read "mutual 3".
                case "loadMutualOrders": ((ResultListener) args[1]).onResult(new ApiResult<>(new ApiResponse<>(true, new MutualDto(3, 1, 1)))); return null;
                case "loadClientReviews":
                    // args[1] is the own-reviews flag, args[3] the page token and args[4] the
                    // listener; the other arguments are not read here.
                    boolean mine = (Boolean) args[1];
                    String token = (String) args[3];
                    requests.add((mine ? "mine" : "all") + " " + token);
                    // Own reviews always come as a single page with no token. Everyone's reviews
                    // with no token get page one, whose token is "20". Any token gets the final
                    // page with "Third".
                    ReviewsDto answer = mine ? page(null, "My review") : token == null ? page("20", "First", "Second") : page(null, "Third");
                    ((ResultListener) args[4]).onResult(new ApiResult<>(new ApiResponse<>(true, answer)));
                    return null;
                // Any method the presenter was not expected to call fails the test here.
                default: throw new UnsupportedOperationException(method.getName());
            }
        });
        List<String> shown = new ArrayList<>();
        List<Integer> counts = new ArrayList<>();
        ClientReviewsPresenter presenter = new ClientReviewsPresenter(service, new EventBusBroadcast(EventBus.builder().build()));
        presenter.attach(new ClientReviewsPresenter.ClientReviewsView() {
            @Override public void setStatusVisibility(boolean noMusic, boolean silentDriver) { }
            @Override public void setOrderCount(String orderCount) { shown.add("orders " + orderCount); }
            @Override public void setMutualOrderCount(String count) { shown.add("mutual " + count); }
            @Override public void setAvatar(boolean hasAvatar, String avatarUrl) { }
            @Override public void setCloseVisible(boolean visible) { }
            @Override public void setClientName(String name) { shown.add(name); }
            @Override public void setCancelCount(String cancelCount) { shown.add("cancels " + cancelCount); }
            @Override public void showNoName() { }
            @Override public void showGallery(ArrayList mediaUrls, int index) { }
            @Override public void setEmpty(boolean empty) { }
            @Override public void insertItems(ArrayList items, int count) { }
            @Override public void setLoading(boolean loading) { }
            // Each setItemCount call is recorded, so the last entry is the current size of the
            // list.
            @Override public void setItemCount(int count) { counts.add(count); }
            @Override public void setPlaceholder(boolean placeholder) { }
        }, 9001);

        assertTrue(shown.containsAll(List.of("Olena", "orders 120", "cancels 2", "mutual 3")));
        // A header and the driver's own review, then a header and the first page of everyone's.
        assertEquals(5, (int) counts.get(counts.size() - 1));
        // View type 0 is a header row and type 1 a review row.
        assertEquals(0, presenter.getItemViewType(0));
        assertEquals(1, presenter.getItemViewType(1));
        // Not the last page yet, because everyone's first page came back with the token "20".
        assertFalse(presenter.isLastPage());

        // loadMore asks for the token "20" and gets "Third" with no token, so the list grows to 6
        // and is now on its last page.
        presenter.loadMore();
        assertEquals(6, (int) counts.get(counts.size() - 1));
        assertTrue(presenter.isLastPage());
        // Not busy afterwards, because every answer arrived before loadMore returned.
        assertFalse(presenter.isBusy());
        // The own reviews are asked for once with no token, then everyone's first page, then the
        // page with token "20".
        assertEquals(List.of("mine null", "all null", "all 20"), requests);
    }
}

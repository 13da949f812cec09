/*
 * Drives ReceiptRepository as a presenter over a sender built from a lambda with
 * DriverApiImplProvider.create, which records every request it is given and answers through the
 * callback. The first test answers each request at once with success. Loading, editing, publishing
 * and deleting therefore all finish inside the call that starts them, and the recorded view events
 * and requests can be checked in order. The second test queues the answers and releases them only
 * after the view has been detached and attached again, to check that a late answer is shown once.
 */
package receipts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import ua.com.soltetec.driver.core.api.ApiRequest;
import ua.com.soltetec.driver.core.api.ApiResponse;
import ua.com.soltetec.driver.core.api.DriverRequest;
import ua.com.soltetec.driver.core.api.dto.BlackListDTO;
import ua.com.soltetec.driver.core.services.DriverApiImplProvider;
import ua.com.soltetec.driver.core.services.EventBusBroadcast;
import ua.com.soltetec.driver.utils.ApiBranchPrefs;

/**
 * The driver's own comments on clients, with the server's answers standing in for the network:
 * the list, editing a comment, publishing it to other drivers (sent only on a change) and deleting
 * it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReceiptRepositoryTest {

    @Test
    public void commentsAreEditedPublishedAndDeleted() {
        ApiBranchPrefs.init(RuntimeEnvironment.getApplication());
        List<ApiRequest> sent = new ArrayList<>();
        // A page of two items and no token. Item 0 has a name and is not published; item 1 has an
        // empty name and is published, which bindView at position 1 checks below.
        BlackListDTO page = new Gson().fromJson("{\"token\":null,\"items\":["
                + "{\"id\":\"380501110000\",\"name\":\"Petro\",\"rating\":3.9,\"comment\":\"Did not come out\",\"showInEther\":false},"
                + "{\"id\":\"380502220000\",\"name\":\"\",\"rating\":4.5,\"comment\":\"Rude\",\"showInEther\":true}]}", BlackListDTO.class);
        ReceiptRepository presenter = new ReceiptRepository(DriverApiImplProvider.create((request, callback) -> {
            sent.add(request);
            // The answer is delivered synchronously. A GetBlacklist request gets the page, and
            // every other request gets a bare Object, since the edit, publish and delete answers
            // carry nothing the test reads.
            callback.onResult(request, new ApiResponse<>(true, request instanceof DriverRequest.GetBlacklist ? page : new Object()));
        }, new EventBusBroadcast(EventBus.builder().build())));
        List<String> events = new ArrayList<>();
        presenter.attachView(new ReceiptRepository.View() {
            @Override public void onDataLoaded(int count) { events.add("loaded " + count); }
            @Override public void onItemRemoved(int position) { events.add("removed " + position); }
            @Override public void onItemChanged(int position) { events.add("changed " + position); }
            @Override public void showEmptyState() { events.add("empty"); }
            @Override public void showMessage(String message) { }
            @Override public void showMessage(int messageRes) { }
            @Override public void setLoading(boolean show) { }
        });
        // This can be read right after attachView only because the answer above arrives inside the
        // send; the count is the page's two items.
        assertEquals("loaded 2", events.get(0));

        List<String> row = new ArrayList<>();
        presenter.bindView(new ReceiptRepository.View.ItemView() {
            @Override public void setName(String name) { row.add(name); }
            @Override public void showAnonymousName() { row.add("anonymous"); }
            @Override public void showAvatar(boolean isShow, String avatarUrl) { }
            @Override public void setRating(float rating) { row.add(String.valueOf(rating)); }
            @Override public void setComment(String comment) { row.add(comment); }
            @Override public void setChecked(boolean isChecked) { row.add("published " + isChecked); }
        }, 1);
        // Row 1 has an empty name, so the list holds "anonymous" from showAnonymousName and no
        // setName entry. The float 4.5 is recorded through String.valueOf as "4.5", and
        // showInEther true arrives as setChecked(true). showAvatar records nothing, so the list
        // covers only the other setters, in call order.
        assertEquals(List.of("anonymous", "4.5", "Rude", "published true"), row);

        presenter.updateComment(0, "Never came out");
        assertEquals("Never came out", presenter.getComment(0));
        // Row 0 arrived unpublished, so asking for false again must not add to the two requests
        // already recorded.
        presenter.setPublished(0, false);
        assertEquals("publishing the state it already has sends nothing", 2, sent.size());
        // Turning publishing on sends AddToBlacklist, and its URL ends with the row's id.
        presenter.setPublished(0, true);
        assertTrue(sent.get(2) instanceof DriverRequest.AddToBlacklist);
        assertTrue(sent.get(2).getUrl().endsWith("driver/blacklist/380501110000"));

        // Deleting row 0 sends RemoveFromBlacklist as the fourth request and leaves one row. The
        // event list then holds the load, two change events for row 0 from the three edit and
        // publish calls, and the removal.
        presenter.deleteComment(0);
        assertTrue(sent.get(3) instanceof DriverRequest.RemoveFromBlacklist);
        assertEquals(1, presenter.getCount());
        assertEquals(List.of("loaded 2", "changed 0", "changed 0", "removed 0"), events);
    }

    @Test
    public void aScreenAttachedAgainWhileTheFirstPageLoadsShowsItOnce() {
        ApiBranchPrefs.init(RuntimeEnvironment.getApplication());
        List<Runnable> answers = new ArrayList<>();
        BlackListDTO page = new Gson().fromJson("{\"token\":null,\"items\":[{\"id\":\"380501110000\",\"name\":\"Petro\"}]}", BlackListDTO.class);
        // Each request only queues its answer, so nothing is loaded until answers.forEach runs
        // below.
        ReceiptRepository presenter = new ReceiptRepository(DriverApiImplProvider.create((request, callback) ->
                answers.add(() -> callback.onResult(request, new ApiResponse<>(true, page))),
                new EventBusBroadcast(EventBus.builder().build())));
        List<String> events = new ArrayList<>();
        ReceiptRepository.View view = new ReceiptRepository.View() {
            @Override public void onDataLoaded(int count) { events.add("loaded " + count); }
            @Override public void onItemRemoved(int position) { }
            @Override public void onItemChanged(int position) { }
            @Override public void showEmptyState() { events.add("empty"); }
            @Override public void showMessage(String message) { }
            @Override public void showMessage(int messageRes) { }
            @Override public void setLoading(boolean show) { }
        };
        presenter.attachView(view);
        // The screen is made again (a rotation) before the server answers the first request.
        presenter.detachView();
        presenter.attachView(view);
        // Every queued answer is released after the second attach. However many loads the two
        // attaches started, the result must be one item and a single onDataLoaded event, with no
        // empty state.
        answers.forEach(Runnable::run);
        assertEquals(1, presenter.getCount());
        assertEquals(List.of("loaded 1"), events);
    }
}

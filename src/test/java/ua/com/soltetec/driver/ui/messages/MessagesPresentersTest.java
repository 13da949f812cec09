/*
 * Drives MessagesPresenter and MessageDetailsPresenter through a real order service built by
 * DriverApiImplProvider, whose ApiSender is a lambda that records each request and answers it at
 * once. The callback runs inside the send call, so each presenter call has finished by the time it
 * returns, and assertions can follow it without waiting. setUp rebuilds the broadcast, the sender,
 * the order service and the settings before each test. Each test attaches a view that only records
 * what it is told, then checks those records and the list of sent requests.
 */
package ua.com.soltetec.driver.ui.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import messages.Message;
import messages.MessageCategory;
import messages.MessageContent;
import ua.com.soltetec.driver.core.Theme;
import ua.com.soltetec.driver.core.api.ApiRequest;
import ua.com.soltetec.driver.core.api.ApiResponse;
import ua.com.soltetec.driver.core.api.ApiSender;
import ua.com.soltetec.driver.core.api.DriverRequest;
import ua.com.soltetec.driver.core.api.dto.MessageDto;
import ua.com.soltetec.driver.core.api.dto.MessagesDto;
import ua.com.soltetec.driver.core.services.DriverApiImplProvider;
import ua.com.soltetec.driver.core.services.DriverSettingsService;
import ua.com.soltetec.driver.core.services.EventBusBroadcast;
import ua.com.soltetec.driver.core.services.OrderService;
import ua.com.soltetec.driver.core.services.SharedPreferencesStore;
import ua.com.soltetec.driver.ui.messages.details.MessageDetailsPresenter;
import ua.com.soltetec.driver.utils.ApiBranchPrefs;

/**
 * The inbox and one message against the order service, with the server's answers standing in for
 * the network: unread messages seen in the list are marked read, a pushed message is fetched by id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessagesPresentersTest {

    /**
     * Template for one message as JSON. The first %s is the id and the second the unread state,
     * "Unread" or "Read". The details test expects category "4" to come back as
     * MessageCategory.Important.
     */
    private static final String MSG = "{\"id\":\"%s\",\"created\":1765700000000,\"unread\":\"%s\",\"content\":{\"category\":\"4\","
            + "\"title\":\"Documents checked\",\"summary\":\"All valid\",\"blocks\":[{\"type\":\"1\",\"text\":\"Thank you\"}]}}";

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Every request the order service sent, in order. The tests read the last entry or the first
     * one to learn which call a presenter made and to which URL.
     */
    private final List<ApiRequest> sent = new ArrayList<>();
    private final Gson gson = new Gson();
    private OrderService orders;
    private DriverSettingsService settings;
    private EventBusBroadcast broadcast;

    @Before
    public void setUp() {
        ApiBranchPrefs.init(context);
        broadcast = new EventBusBroadcast(EventBus.builder().build());
        // Every request is answered with success. The list request gets two messages, msg-1 unread
        // and msg-3 read. The single-message request gets msg-1 whatever id was asked for. Any
        // other request, such as marking messages read, gets success with null data.
        ApiSender sender = (request, callback) -> {
            sent.add(request);
            Object data = null;
            if (request instanceof DriverRequest.GetHelpdeskMessages)
                data = gson.fromJson("{\"token\":null,\"messages\":[" + String.format(MSG, "msg-1", "Unread") + ","
                        + String.format(MSG, "msg-3", "Read") + "]}", MessagesDto.class);
            else if (request instanceof DriverRequest.GetHelpdeskMessage)
                data = gson.fromJson(String.format(MSG, "msg-1", "Unread"), MessageDto.class);
            // Because the answer is delivered here, inside the send call, the presenters get their
            // results without any looper pumping.
            callback.onResult(request, new ApiResponse<>(true, data));
        };
        // The order service and the settings share one broadcast, so any events one of them posts
        // reach listeners on the same bus.
        orders = DriverApiImplProvider.create(sender, broadcast);
        settings = new DriverSettingsService(context, new SharedPreferencesStore(context), broadcast, new Theme(2, "Dark"));
    }

    @Test
    public void seenUnreadMessagesAreMarkedRead() {
        List<Integer> loaded = new ArrayList<>();
        List<Message> opened = new ArrayList<>();
        MessagesPresenter presenter = new MessagesPresenter(orders, null, broadcast, settings);
        MessagesPresenter.MessagesView view = new MessagesPresenter.MessagesView() {
            @Override public void showSnackbar(String messageRes, int actionRes, boolean isError) { }
            @Override public void showSnackbarRes(int messageRes, int actionRes, boolean isError) { }
            @Override public void setLoadingVisible(boolean isVisible) { }
            @Override public void setEmptyVisible(boolean isVisible) { }
            @Override public void cancelMessageNotification() { }
            @Override public void openMessageDetails(Message message) { opened.add(message); }
            @Override public void onMessagesLoaded(int count, boolean hasMore) { loaded.add(count); }
        };
        presenter.attach(view);
        // Attaching loads the list straight away. Since the sender answers synchronously, the
        // first onMessagesLoaded call has already reported both messages.
        assertEquals(2, (int) loaded.get(0));

        List<Integer> both = new ArrayList<>();
        both.add(0);
        both.add(1);
        // Positions 0 and 1 are the two loaded rows, so both messages count as seen. Only msg-1 of
        // them is unread.
        presenter.trackViewedPositions(both);
        // The view is expected to be asked to open the message with id msg-1, which the assertion
        // then checks.
        presenter.openMessage("msg-1");
        assertEquals("msg-1", opened.get(0).getId());
        // The mark-read request is expected only once the view detaches, so the check below reads
        // the last request sent after detach.
        presenter.detach(view);

        ApiRequest last = sent.get(sent.size() - 1);
        assertTrue(last instanceof DriverRequest.MarkHelpdeskMessagesRead);
        // The mark-read call goes to the messages read endpoint rather than to a per-message URL.
        assertEquals("https://rides.example/api/v1/driver/helpdesk/messages/read", last.getUrl());
    }

    @Test
    public void pushedMessageIsFetchedById() {
        List<MessageContent> elements = new ArrayList<>();
        List<MessageCategory> categories = new ArrayList<>();
        MessageDetailsPresenter presenter = new MessageDetailsPresenter(orders, settings);
        presenter.attachView(new MessageDetailsPresenter.MessageDetailsView() {
            @Override public void showElements(List<? extends MessageContent> messageElements) { elements.addAll(messageElements); }
            @Override public void showMessageInfo(String url, MessageCategory messageType, String header, String date) { categories.add(messageType); }
            @Override public void showProgress(boolean show) { }
            @Override public void showError(String errorString, int actionId, boolean withAction) { }
            @Override public void showErrorById(int messageId, int actionId, boolean withAction) { }
        });
        // No message is passed, only the id "b-7", so the presenter has to fetch it. The URL
        // carries that id even though the sender replies with msg-1.
        presenter.requestMessage(null, "b-7");
        assertEquals("https://rides.example/api/v1/driver/helpdesk/messages/b-7", sent.get(0).getUrl());
        // Category "4" in the reply reaches the view as Important.
        assertEquals(MessageCategory.Important, categories.get(0));
        // The reply's single text block is expected to reach showElements as at least one element.
        assertFalse(elements.isEmpty());
    }
}

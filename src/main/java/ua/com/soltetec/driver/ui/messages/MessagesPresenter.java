/*
 * Loads helpdesk messages 25 at a time with a cursor token, keeps them in memory and binds them
 * into list rows by position. It collects the ids of unread messages that scroll into view and
 * sends them as read each time a page load starts and on detach; a successful send cancels the
 * message notification. While attached it listens on the broadcast, and a messages-updated event
 * restarts paging from the first page. attach must come before any other call because it creates
 * the lists, and detach installs a no-op view so later callbacks draw nothing.
 */
package ua.com.soltetec.driver.ui.messages;

import app.ui.BasePresenter;

import events.MessagesUpdatedEvent;

import messages.Message;
import messages.MessageBody;
import messages.MessageCategory;
import messages.MessageList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.core.api.DriverRequest;
import ua.com.soltetec.driver.core.api.dto.MessagesDto;
import ua.com.soltetec.driver.core.services.IBroadcast;
import ua.com.soltetec.driver.core.services.IDriverSettingsService;
import ua.com.soltetec.driver.core.services.OrderService;
import ua.com.soltetec.driver.core.services.ProfileService;
import ua.com.soltetec.driver.utils.DateUtils;

public class MessagesPresenter extends BasePresenter {

    public interface MessagesView {
        void showSnackbar(String messageRes, int actionRes, boolean isError);
        void showSnackbarRes(int messageRes, int actionRes, boolean isError);
        void setLoadingVisible(boolean isVisible);
        void setEmptyVisible(boolean isVisible);
        void cancelMessageNotification();
        void openMessageDetails(Message message);
        void onMessagesLoaded(int count, boolean hasMore);

        interface MessageItemView {
            void showItem(String id, String title, String summary, String iconUrl);
            void setUnreadVisible(boolean isVisible);
            void setPriority(MessageCategory priority);
            void setDate(String dateStr);
        }
    }

    private final IBroadcast broadcast;
    private OrderService messagesService;
    private ProfileService accountService;
    /**
     * Date-time format built once for the driver's chosen language and used for every row's date.
     */
    private SimpleDateFormat dateFormat;

    private MessagesView view;
    /**
     * Null means the first page; any load with a null cursor replaces the list.
     */
    private String nextCursor;
    private List<Message> messages;
    private Set<String> viewedIds;
    /**
     * Becomes true when a page comes back without a token, after which loadMore does nothing until
     * reset.
     */
    private boolean allLoaded;


    public MessagesPresenter(OrderService messagesHistoryService, ProfileService accountService,
                             IBroadcast broadcast,
                             IDriverSettingsService uSettingsService) {
        this.messagesService = messagesHistoryService;
        this.accountService = accountService;
        this.broadcast = broadcast;
        this.dateFormat = DateUtils.dateTimeFormat(uSettingsService.getLanguage().id);
    }

    /**
     * Linear search by id; returns null when no loaded message matches.
     */
    private Message findMessage(String id) {
        for (Message message: messages) {
            if (message.getId().equals(id)) {
                return message;
            }
        }
        return null;
    }

    @Override
    protected void onErrorResource(int messageRes, boolean isError) {
        view.showSnackbarRes(messageRes, R.string.retry, isError);
    }

    @Override
    protected void onError(String message, boolean isError) {
        view.showSnackbar(message, R.string.retry, isError);
    }

    /**
     * Creates fresh lists, starts the first page load and only then registers for broadcast
     * events.
     */
    public MessagesPresenter attach(MessagesView view) {
        this.view = view;
        messages = new ArrayList<>();
        viewedIds = new HashSet<>();
        loadMore();
        broadcast.register(this);
        return this;
    }

    /**
     * Always unregisters, but clears state only if the view being detached is the current one, so
     * a late detach from an older screen leaves a newer one alone. Pending viewed ids are then
     * sent.
     */
    public MessagesPresenter detach(MessagesView view) {
        broadcast.unregister(this);
        if (this.view == view) {
            this.view = new EmptyMessagesView();
            messages = new ArrayList<>();
            markViewedAsRead();
        }
        return this;
    }

    /**
     * Old items stay until the first page arrives, because the list is replaced only inside the
     * success callback.
     */
    public void reset() {
        allLoaded = false;
        nextCursor = null;
        loadMore();
    }

    public void bindMessage(MessagesView.MessageItemView holder, int position) {
        Message message = messages.get(position);
        MessageBody body = message.getBody();

        String id = message.getId();

        DriverRequest.ImageRef iconRef = new DriverRequest.ImageRef(body.getImageId());
        String iconUrl = iconRef.buildUrl();
        String title = body.getTitle();
        String summary = body.getSummary();

        MessageCategory priorityType = body.getType();
        boolean isViewed = message.isRead();
        // The marker is shown for messages that are not read, including those viewed in this
        // session.
        boolean isUnreadItem = viewedIds.contains(message.getId());

        holder.showItem(id, title, summary, iconUrl);
        holder.setPriority(priorityType);
        holder.setDate(dateFormat.format(message.getCreated()));
        // The marker shows whenever the message is unread, and also for a read message whose id is
        // in viewedIds. For example, read=false always shows it, and read=true with an id that was
        // never tracked hides it.
        holder.setUnreadVisible(isUnreadItem || !isViewed);
    }

    private void loadMessages(String cursor) {

        view.setLoadingVisible(true);

        messagesService.loadHelpdeskMessages(cursor, 25, wrapCallback(response -> {
            view.setLoadingVisible(false);
            if (response.success) {

                // A null cursor means a first page, so a reset drops the old items instead of
                // appending to them.
                if (cursor == null) {
                    messages = new ArrayList<>();
                }

                MessageList data = ((MessagesDto) response.data).toModel();

                String loadMoreToken = data.getLoadMoreToken();

                messages.addAll(data.getMessages());
                // A token becomes the next cursor; without one, paging stops. Example: a page that
                // returns no token makes every later loadMore return at once.
                if (loadMoreToken != null) {
                    nextCursor = loadMoreToken;
                } else {
                    allLoaded = true;
                }

                view.onMessagesLoaded(messages.size(), loadMoreToken != null);
            }
            // Runs on failure too, so the empty state reflects whatever list was already held.
            view.setEmptyVisible(messages.isEmpty());
        }));
    }

    public void loadMore() {
        if (allLoaded) {
            return;
        }

        // The page request and the read-marking request are both started here, one after the
        // other, without waiting on each other.
        loadMessages(nextCursor);

        markViewedAsRead();
    }

    /**
     * Delivered on the main thread, so reset and the view calls it triggers stay on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessagesUpdatedEvent event) {
        reset();
    }

    private void markViewedAsRead() {
        if (!viewedIds.isEmpty()) {
            // The read request is sent only when some id was collected.
            messagesService.markHelpdeskMessagesRead(viewedIds, wrapCallback(response -> {
                if (response.success) {
                    view.cancelMessageNotification();
                }
            }));
        }
    }

    public void openMessage(String id) {
        Message message = findMessage(id);
        if (message == null) return;
        view.openMessageDetails(message);
    }

    /**
     * Records only unread messages whose index appears in the given positions; positions beyond
     * the list are ignored, and the set absorbs repeats.
     */
    public void trackViewedPositions(List<Integer> positions) {
        for (int i = 0; i < messages.size(); i++) {
            if (positions.contains(i)) {
                if (!messages.get(i).isRead()) {
                    viewedIds.add(messages.get(i).getId());
                }
            }
        }
    }

    /**
     * No-op view set by detach, so callbacks that arrive after the screen is gone have nowhere to
     * draw.
     */
    private static class EmptyMessagesView implements MessagesView {

        @Override
        public void showSnackbar(String messageRes, int actionRes, boolean isError) {}

        @Override
        public void cancelMessageNotification() {}

        @Override
        public void openMessageDetails(Message message) {

        }

        @Override
        public void showSnackbarRes(int messageRes, int actionRes, boolean isError) {
        }

        @Override
        public void setLoadingVisible(boolean isVisible) {}

        @Override
        public void setEmptyVisible(boolean isVisible) {}

        @Override
        public void onMessagesLoaded(int count, boolean hasMore) {}
    }
}

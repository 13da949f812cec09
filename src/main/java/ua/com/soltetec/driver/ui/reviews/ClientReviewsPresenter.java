/*
 * Loads one order's client profile into a ClientReviewsView and keeps it in step with data
 * updates. It hands the view, the order id and the rating count to the ReviewItemsListener base
 * class through bind. attach fetches the order by id, registers on the event bus, and requests the
 * mutual order count. When the order exists, attach also pushes the name, avatar, counts and
 * preference flags to the view. Each DataUpdateEvent reloads the order and shows the close button
 * once the order is gone. detach reverses attach, and the private EmptyView stands in for the view
 * outside that span.
 */
package ua.com.soltetec.driver.ui.reviews;

import app.ui.ReviewItemsListener;

import org.greenrobot.eventbus.Subscribe;

import events.DataUpdateEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import ua.com.soltetec.driver.core.Order;
import ua.com.soltetec.driver.core.api.DriverRequest;
import ua.com.soltetec.driver.core.api.dto.ClientDto;
import ua.com.soltetec.driver.core.api.dto.MutualDto;
import ua.com.soltetec.driver.core.services.DriverOrderService;
import ua.com.soltetec.driver.core.services.IBroadcast;

public class ClientReviewsPresenter extends ReviewItemsListener {
    private DriverOrderService orderService;
    private IBroadcast eventBus;
    /**
     * Snapshot from orderService.getOrderById, refreshed on each DataUpdateEvent. It is null when
     * the id finds nothing, and loadMutualStats and showAvatarViewer then return without acting.
     */
    private Order order;

    public ClientReviewsPresenter(DriverOrderService orderService,IBroadcast eventBus) {
        super(orderService);
        this.orderService = orderService;
        this.eventBus = eventBus;
        // Starting with an EmptyView lets the presenter be called before attach without null
        // checks.
        this.view = new EmptyView();
    }

    private ClientReviewsView view;

    static public interface ClientReviewsView extends ReviewItemViews {
        void setStatusVisibility(boolean noMusic, boolean silentDriver);
        void setOrderCount(String orderCount);
        void setMutualOrderCount(String count);
        void setAvatar(boolean hasAvatar, String avatarUrl);
        void setCloseVisible(boolean visible);
        void setClientName(String name);
        void setCancelCount(String cancelCount);
        void showNoName();
        void showGallery(ArrayList mediaUrls, int index);
    }

    private void loadMutualStats() {
        if (order == null) return;
        // The count goes to the view that is current when the response arrives. A failed result,
        // or one without data, leaves the old text in place.
        orderService.loadMutualOrders(order.getId(), wrapCallback(result -> {
            if (result.success && result.data != null) {
                MutualDto mutual = (MutualDto) result.data;
                view.setMutualOrderCount(String.valueOf(mutual.orderCount));
            }
        }));
    }

    public void refreshMutualStats() {
        loadMutualStats();
    }

    public void showAvatarViewer() {
        if (order != null) {
            ArrayList<String> imageUrls = new ArrayList<>();
            // A missing client gives a null avatar. The gallery still opens, with an empty list
            // when buildUrl returns null.
            String avatar = order.getClient() != null ? order.getClient().getAvatar() : null;
            String imageUrl = new DriverRequest.ImageRef(avatar).buildUrl();
            if (imageUrl != null) {
                imageUrls.add(imageUrl);
            }
            view.showGallery(imageUrls, 0);
        }
    }

    /**
     * Reloads the order only while one is held; a null order shows the close button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DataUpdateEvent event) {
        if (order != null) order = orderService.getOrderById(order.getId());
        view.setCloseVisible(order == null);
    }

    /**
     * Registers on the event bus and requests mutual stats before checking the order. detach must
     * follow to unregister this presenter.
     */
    public ClientReviewsPresenter attach(ClientReviewsView view,long orderId) {
        this.view = view;
        order = orderService.getOrderById(orderId);
        eventBus.register(this);
        loadMutualStats();
        if (order != null) {
            String clientName = null;
            String clientAvatar = null;
            int ratingCount = 0;
            int orderCount = 0;
            int cancelCount = 0;
            boolean noMusic = false;
            boolean silentDriver = false;
            // Without a client, the defaults stay: zero counts, no flags and a null name. The
            // header then shows "<10" orders, a cancel count of 0 and the no-name text.
            if (order.getClient() != null) {
                ClientDto client = order.getClient();
                clientName = client.getName();
                cancelCount = client.getCancelCount();
                clientAvatar = client.getAvatar();
                silentDriver = client.isSilentDriver();
                noMusic = client.isNoMusic();
                orderCount = client.getOrderCount();
                ratingCount = client.getRatingCount();
            }
            super.bind(view,orderId,ratingCount);
            String avatarUrl = new DriverRequest.ImageRef(clientAvatar).buildUrl();
            // A null URL disables and hides the avatar image in favour of the placeholder frame.
            view.setAvatar(avatarUrl != null, avatarUrl);
            // Counts up to and including 10 show as "<10": 10 gives "<10", while 11 gives "11".
            view.setOrderCount(orderCount <= 10 ? "<10" : String.valueOf(orderCount));
            view.setCancelCount(String.valueOf(cancelCount));
            view.setStatusVisibility(noMusic, silentDriver);
            if (clientName == null) {
                view.showNoName();
            } else {
                view.setClientName(clientName);
            }
        }
        return this;
    }

    /**
     * Undoes attach: resets the base class state, leaves the event bus and drops the real view.
     */
    public ClientReviewsPresenter detach() {
        super.reset();
        eventBus.unregister(this);
        view = new EmptyView();
        return this;
    }

    /**
     * No-op view used before attach and after detach, so callbacks never need null checks. The
     * list methods come from the base class's empty view.
     */
    private class EmptyView extends ReviewItemsListener.EmptyReviewListView implements ClientReviewsView  {
        public void setStatusVisibility(boolean noMusic, boolean silentDriver) {}
        public void setOrderCount(String orderCount) {}
        public void setMutualOrderCount(String count) {}
        public void setCancelCount(String cancelCount) {}
        public void setClientName(String name) {}
        public void showNoName() {}
        public void setAvatar(boolean hasAvatar, String avatarUrl) {}
        public void setCloseVisible(boolean visible) {}
        public void showGallery(ArrayList mediaUrls, int index) {}
    }
}

/*
 * Keeps the driver's in-memory order list and the id lists that drive alerts and counters, merges
 * order updates from the server into them, and wraps the order and chat API calls. Server pushes
 * and request callbacks both pass through applyOrderFilters, which adds new orders or replaces
 * them by version, fills the id lists and posts events on the broadcast bus. The getters then
 * build filtered, distance-sorted views from that same order list and those id lists.
 * Order-changing requests go through requestOrder, which merges the returned order back in. Plain
 * queries hand the response straight to the listener. The id lists shrink through removeOrder or
 * five-second delayed removals, or clear and flushQueue replace them.
 */
package ua.com.soltetec.driver.core.services;

import android.os.Bundle;
import android.os.Handler;

import events.AutoAcceptDispatcherEvent;
import events.AutoAcceptEvent;
import events.ArrivingEvent;
import events.ChatUpdateEvent;
import events.ClientCanceledEvent;
import events.ClientChangedEvent;
import events.ConnectionEvent;
import events.DataUpdateEvent;
import events.OfflineChangedEvent;
import events.OrderAcceptedEvent;
import events.OrderCountChangedEvent;
import events.OrdersChangedEvent;
import events.PausedChangedEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.chat.ChatUpdates;

import com.annimon.stream.Collectors;
import com.annimon.stream.LongStream;
import com.annimon.stream.Stream;

import ua.com.soltetec.driver.DriverApplication;
import ua.com.soltetec.driver.core.ApiResult;
import ua.com.soltetec.driver.core.Order;
import ua.com.soltetec.driver.core.OrderStatus;
import ua.com.soltetec.driver.core.ResultListener;
import ua.com.soltetec.driver.core.api.ApiRequest;
import ua.com.soltetec.driver.core.api.ApiResponse;
import ua.com.soltetec.driver.core.api.ApiSender;
import ua.com.soltetec.driver.core.api.DriverRequest;
import ua.com.soltetec.driver.core.api.dto.ApiErrors;
import ua.com.soltetec.driver.core.api.dto.FeedbackDto;
import ua.com.soltetec.driver.core.api.dto.OrderDirectionDto;
import ua.com.soltetec.driver.core.api.dto.OrderDto;
import ua.com.soltetec.driver.core.api.dto.OrderFilterDto;
import ua.com.soltetec.driver.utils.log.AppLogger;

/**
 * Also serves as its own DriverStatus, since getDriverStatus returns this. The id lists hold boxed
 * order ids and can hold ids of orders that are no longer in orders, because removing an order and
 * removing its ids are separate steps.
 */
public class OrderManager implements DriverOrderService, DriverOrderService.DriverStatus {

    /**
     * Number of extra sends after a null response. With retries on, one request is sent at most
     * four times.
     */
    private static int MAX_RETRIES = 3;
    private boolean offline;
    private boolean paused;
    private boolean busy;
    /**
     * Copy-on-write so the stream getters and getOrderById iterate a stable snapshot while merges
     * replace elements. Each add, set or remove copies the backing array.
     */
    private List orders = new CopyOnWriteArrayList<>();
    /**
     * Ids of non-pre processing orders that were new, unfiltered and not hidden when merged. They
     * feed getQueueSize, getOrderCount and isOrderLocked, and setOrders removes them after a
     * delay.
     */
    private List processingIds = new ArrayList<>();
    /**
     * Ids of visible non-pre processing orders whose cost changed on a newer version. They feed
     * isTrackingEnabled and getOrderCount.
     */
    private List costChangedIds = new ArrayList<>();
    /**
     * Pre-order counterpart of processingIds. It feeds getUnreadCount, getPendingCount and
     * isOrderLocked, and replaceOrders trims it.
     */
    private List preProcessingIds = new ArrayList<>();
    private List preCostChangedIds = new ArrayList<>();
    /**
     * Filled by restoreOrder and emptied by archiveOrder, by a false-to-true vip change, or by
     * flushQueue. Ids here are left out of getOrders, getHistory and getOffers and get no
     * new-order or cost alerts.
     */
    private List hiddenIds = new ArrayList<>();
    /**
     * Filled by resetOrder and left out of getOrders only. removeOrder and flushQueue drop
     * entries.
     */
    private List ignoredIds = new ArrayList<>();
    /**
     * Guards the auto-accept events so each fires once per id until removeOrder drops the id.
     * maybeSendClientChanges also adds ids here.
     */
    private List autoAcceptedIds = new ArrayList<>();
    private List vipIds = new ArrayList<>();
    /**
     * Filled only by dismissOrder and read by isOrderBlocked. Only clear empties it; removeOrder
     * does not touch it.
     */
    private List seenIds = new ArrayList<>();
    private ApiSender apiClient;
    private FilterService orderCache;
    private IPreferences preferences;
    private ILocationAware locationTracker;
    private IBroadcast eventBus;
    private PlaybackController routeTracker;
    /**
     * Order id to last merged ChatUpdates. Keys are stored as Long, and lookups with a primitive
     * long box to Long, so both match.
     */
    private HashMap clientCache = new HashMap<>();
    private ProfileService driverSession;
    private IDriverSettingsService settings;

    public OrderManager(ApiSender apiClient, IBroadcast eventBus, IPreferences preferences, ILocationAware locationTracker, FilterService orderCache, PlaybackController routeTracker, ProfileService driverSession, IDriverSettingsService settings) {
        this.apiClient = apiClient;
        this.eventBus = eventBus;
        this.preferences = preferences;
        this.locationTracker = locationTracker;
        this.orderCache = orderCache;
        this.routeTracker = routeTracker;
        this.driverSession = driverSession;
        this.settings = settings;
        // Offline state survives restarts through the "offline" preference, which setOffline
        // writes back. paused and busy always start false.
        this.offline = preferences.getBoolean("offline", false);
    }


    /**
     * Sends the result of one merge as a single DataUpdateEvent carrying the alert flags, the
     * orders to notify about and the removed ids.
     */
    private void postOrdersUpdated(boolean playSound, boolean playVibrate, boolean isSector, List modifiedOrders, long[] orderIds) {
        eventBus.post(new DataUpdateEvent(playSound, playVibrate, isSector, modifiedOrders, orderIds));

    }

    /**
     * Synchronized because both server pushes and request callbacks merge orders here. Removals
     * are applied after activeCount is taken, so a removal alone also counts as a change in
     * active orders.
     */
    @Override
    public synchronized void applyOrderFilters(List incomingOrders, long[] removedOrderIds, OrderDirectionDto[] directions, OrderFilterDto[] filterUpdates) {
        ArrayList modifiedOrders = new ArrayList();
        // Taken before removals and merges so that the comparison at the end catches any change in
        // the number of active orders.
        int activeCount = getActiveOrders().size();
        removeOrders(removedOrderIds);
        boolean playSound = false;
        boolean playVibrate = false;
        boolean isSector = false;

        for (Order order : (List<Order>) incomingOrders) {
            int existingIndex = indexOfOrder(order.getId());
            // Both flags come from the incoming order, and isPre makes them exclusive. A
            // processing order is either an ordinary offer or a pre-order, never both.
            boolean isProcessing = !order.getFlags().isPre && order.isProcessing();
            boolean isPreProcessing = order.getFlags().isPre && order.isProcessing();
            // Each hook gets a clone carrying this order's direction data if the batch has any, so
            // auto-accept and client-change events see the accurate distance. The stored order
            // gets that data only in the directions pass below. The hooks run before the version
            // check, so they also fire for stale copies.
            maybeAutoAcceptDispatcher(applyClientDistance(order, directions));
            maybeAutoAccept(applyClientDistance(order, directions));
            maybeSendClientChanges(applyClientDistance(order, directions));
            // Mutates the incoming order's flags in place before it is stored or compared, so the
            // checks below see the updated filtered flag.
            applyFilter(order, filterUpdates);
            if (existingIndex < 0) {
                this.orders.add(order);
                AppLogger.INSTANCE.log("NEW ORDER: driverId: " + this.driverSession.getUserId() + " orderId: " + order.getId());
                // Only unfiltered orders that are not hidden raise alerts or enter the tracking
                // lists.
                if (!order.getFlags().filtered && !this.hiddenIds.contains(order.getId())) {
                    // Overwritten by every visible new order, so the last one decides. For
                    // example, if the batch has a special order and then a plain one, isSector
                    // ends false.
                    isSector = order.isSpecial();
                    if (order.getBoosts().vip || order.getBoosts().surcharge || order.getBoosts().noCommission) {
                        this.vipIds.add(order.getId());
                        playSound = true;
                    }
                    if (isProcessing) {
                        modifiedOrders.add(order);
                        this.processingIds.add(order.getId());
                        playSound = true;
                    }
                    if (isPreProcessing) {
                        // Pre-orders always go into preProcessingIds and trigger sound. Whether
                        // they appear in modifiedOrders depends on the on-time notification
                        // setting.
                        if (this.settings.getNotifySectorsOrderPointSettings().onTime) {
                            modifiedOrders.add(order);
                        }
                        this.preProcessingIds.add(order.getId());
                        playSound = true;
                    }
                    // Posted when a newly seen active order has an arriving time but no arrival
                    // yet.
                    if (order.isActive() && order.getArriving() != null && order.getArrived() == null) {
                        this.eventBus.post(new ArrivingEvent(order.getId()));
                    }
                    if (order.isActive() && order.getDeparture() != null && order.getInProgress() == null) {
                        this.eventBus.post(new ConnectionEvent(order.getId()));
                    }
                } else if (isPreProcessing && this.settings.getNotifySectorsOrderPointSettings().onTime) {
                    modifiedOrders.add(order);
                }
            } else {
                Order previousOrder = (Order) this.orders.get(existingIndex);
                // Equal or lower versions are dropped whole, so a late or repeated push cannot
                // roll an order back.
                if (order.getVersion() > previousOrder.getVersion()) {
                    if (order.isActive()) {
                        // Active orders are never kept filtered, whatever filter data the server
                        // sent.
                        order.getFlags().filtered = false;
                    }
                    this.orders.set(existingIndex, order);
                    // Resumes the route tracker only when an active order had a route before and
                    // after and compareRoute reports them as different.
                    if (order.isActive() && previousOrder.getRoute() != null && order.getRoute() != null && !previousOrder.getRoute().compareRoute(order.getRoute())) {
                        this.routeTracker.resume();
                    }
                    // Fires only on a false-to-true vip change. It also unhides the order so the
                    // vip offer becomes visible again.
                    if (previousOrder.getBoosts().vip != order.getBoosts().vip && order.getBoosts().vip) {
                        this.vipIds.add(order.getId());
                        this.hiddenIds.remove(Long.valueOf(order.getId()));
                        if (!order.getFlags().filtered) {
                            playVibrate = true;
                        }
                    }
                    // Cost changes are tracked only for visible orders. The incoming order's
                    // processing kind decides which list gets the id.
                    if (!order.getFlags().filtered && previousOrder.getCost() != order.getCost() && !this.hiddenIds.contains(order.getId())) {
                        if (isProcessing) {
                            this.costChangedIds.add(order.getId());
                            playVibrate = true;
                        }
                        if (isPreProcessing) {
                            this.preCostChangedIds.add(order.getId());
                            playVibrate = true;
                        }
                    }
                    // Re-posts ArrivingEvent when an active order's arriving time changes and
                    // neither copy has arrived yet.
                    if (previousOrder.isActive() && order.isActive() && order.getArrived() == null && previousOrder.getArrived() == null && order.getArriving() != null && !order.getArriving().equals(previousOrder.getArriving())) {
                        this.eventBus.post(new ArrivingEvent(order.getId()));
                    }
                    // Fires once on the transition into either cancel status, not on every later
                    // update that keeps it.
                    if ((previousOrder.getStatus() != OrderStatus.CLIENT_CANCELED && order.getStatus() == OrderStatus.CLIENT_CANCELED) || (previousOrder.getStatus() != OrderStatus.DISPATCHER_CANCELED && order.getStatus() == OrderStatus.DISPATCHER_CANCELED)) {
                        this.eventBus.post(new ClientCanceledEvent());
                    }
                    // A timer cancellation combined with a payment error is reported through
                    // OrderAcceptedEvent.
                    if (previousOrder.getStatus() != OrderStatus.TIMER_CANCELED && order.getStatus() == OrderStatus.TIMER_CANCELED && order.getFlags().paymentError) {
                        this.eventBus.post(new OrderAcceptedEvent());
                    }
                    if (previousOrder.isActive() && order.isActive() && order.getInProgress() == null && previousOrder.getInProgress() == null && order.getDeparture() != null && !order.getDeparture().equals(previousOrder.getDeparture())) {
                        this.eventBus.post(new ConnectionEvent(order.getId()));
                    }
                    // Logs an analytics event when paid idle becomes available while the order is
                    // in ARRIVED. It passes the previous copy's idle timer start as the free idle
                    // deadline.
                    boolean isArrived = order.getStatus() == OrderStatus.ARRIVED;
                    boolean oldIdleActionEnabled = previousOrder.getFlags().idleActionEnabled;
                    boolean newIdleActionEnabled = order.getFlags().idleActionEnabled;
                    if (isArrived && !oldIdleActionEnabled && newIdleActionEnabled) {
                        Bundle params = new Bundle();
                        params.putLong("order_id", order.getId());
                        params.putLong("free_idle_deadline", previousOrder.getIdleTimerStart());
                        DriverApplication.getInstance().logEventWithParams("idle_paid_available_when_arrived", params);
                    }
                }
            }
        }
        // The directions pass applies to any stored order with a matching id, including orders not
        // in this batch. It replaces each stored order with a modified clone instead of mutating
        // the object readers may hold.
        boolean clientDistanceUpdated = false;
        if (directions != null && directions.length > 0) {
            for (OrderDirectionDto direction : directions) {
                int index = indexOfOrder(direction.orderId);
                if (index >= 0) {
                    Order order = ((Order) this.orders.get(index)).clone();
                    order.setClientDistance(direction.distance);
                    order.setClientDuration(direction.duration);
                    order.setAccurateClientDistance(true);
                    this.orders.set(index, order);
                    clientDistanceUpdated = true;
                }
            }
        }
        // Uses the same rule as applyFilter, so a DTO with filtered set true clears the order's
        // flag. For example, an inactive order with filtered false in its DTO gets its flag set
        // and leaves getOrders.
        if (filterUpdates != null && filterUpdates.length > 0) {
            for (OrderFilterDto filter : filterUpdates) {
                int index = indexOfOrder(filter.orderId);
                if (index >= 0) {
                    Order order = ((Order) this.orders.get(index)).clone();
                    order.getFlags().filtered = !filter.filtered && !order.isActive();
                    this.orders.set(index, order);
                }
            }
        }
        if (activeCount != getActiveOrders().size()) {
            this.eventBus.post(new OrderCountChangedEvent());
        }
        if (clientDistanceUpdated) {
            this.eventBus.post(new OrdersChangedEvent());
        }
        // Posted on every merge, even when nothing changed, with empty modifiedOrders and false
        // flags in that case.
        postOrdersUpdated(playSound, playVibrate, isSector, modifiedOrders, removedOrderIds);
    }

    // Sends an order request, resending it while no response arrives, and merges the returned order.
    private void requestOrder(final ApiRequest request, final ResultListener listener, final boolean shouldRetry) {
        sendRequest(request, new ApiSender.ResponseCallback() {
            // One counter per callback, and so per request. Resends reuse this callback, so the
            // count adds up across attempts.
            private int attempts;

            @Override
            public void onResult(ApiRequest sentRequest, ApiResponse response) {
                // A null response counts as no answer. Only that case is retried; a failed
                // response is never resent.
                if (response == null && shouldRetry && this.attempts < OrderManager.MAX_RETRIES) {
                    this.attempts++;
                    // Resends through apiClient directly with the same callback, so the retry
                    // count keeps adding up.
                    OrderManager.this.apiClient.send(sentRequest, this);
                    return;
                }
                if (response != null) {
                    // Errors other than ORDER_OUT_OF_SYNC, and responses without data, go to the
                    // listener without touching local state. ORDER_OUT_OF_SYNC with data still
                    // merges the server's copy of the order.
                    if ((!response.isSuccess() && response.getError() != ApiErrors.ORDER_OUT_OF_SYNC) || response.getData() == null) {
                        listener.onResult(new ApiResult(response));
                        return;
                    }
                    Order order = new Order().fromDto((OrderDto) response.getData());
                    List<Order> singleOrder = new ArrayList<>();
                    singleOrder.add(order);
                    // Merges the single order with empty removal, direction and filter arrays.
                    // This takes the synchronized path, so it cannot interleave with a push merge,
                    // and listeners get the usual events before the listener gets its result.
                    OrderManager.this.applyOrderFilters(singleOrder, new long[0], new OrderDirectionDto[0], new OrderFilterDto[0]);
                    listener.onResult(new ApiResult(response));
                    return;
                }
                // Reached when retries are used up or turned off. The listener gets a result
                // wrapping null.
                listener.onResult(new ApiResult(null));
            }
        });
    }

    /**
     * Single send with no retry. The plain query methods use this directly.
     */
    private void sendRequest(ApiRequest request, ApiSender.ResponseCallback callback) {
        this.apiClient.send(request, callback);
    }

    /**
     * Uses the first direction whose id matches and returns a modified clone. Without a match it
     * returns the same instance unchanged.
     */
    private Order applyClientDistance(Order order, OrderDirectionDto[] directions) {
        if (directions != null && directions.length > 0) {
            for (OrderDirectionDto direction : directions) {
                if (direction.orderId == order.getId()) {
                    Order clonedOrder = order.clone();
                    clonedOrder.setClientDistance(direction.distance);
                    clonedOrder.setClientDuration(direction.duration);
                    clonedOrder.setAccurateClientDistance(true);
                    return clonedOrder;
                }
            }
        }
        return order;
    }

    /**
     * Changes the order's flags in place. If several filters name the same id, the last one wins.
     */
    private void applyFilter(Order order, OrderFilterDto[] filters) {
        if (filters != null && filters.length > 0) {
            for (OrderFilterDto filter : filters) {
                if (filter.orderId == order.getId()) {
                    order.getFlags().filtered = !filter.filtered && !order.isActive();
                }
            }
        }
    }

    /**
     * Runs before maybeAutoAccept in a merge and shares autoAcceptedIds with it. An ACCEPTED order
     * with both flags therefore produces only the dispatcher event.
     */
    private void maybeAutoAcceptDispatcher(Order order) {
        if (order.getFlags().autoAcceptDispatcher && order.getStatus() == OrderStatus.ACCEPTED && !this.autoAcceptedIds.contains(order.getId())) {
            this.autoAcceptedIds.add(order.getId());
            this.eventBus.post(new AutoAcceptDispatcherEvent(order.clone()));
        }
    }

    private void maybeAutoAccept(Order order) {
        boolean autoAccept = order.getFlags().autoAccept;
        if (autoAccept && order.getStatus() == OrderStatus.ACCEPTED && !this.autoAcceptedIds.contains(order.getId())) {
            this.autoAcceptedIds.add(order.getId());
            this.eventBus.post(new AutoAcceptEvent(order.clone()));
        }
    }

    /**
     * No once-only guard, so the event is posted on every merge or refreshOrders call while the
     * flag is set. Adding the id to autoAcceptedIds stops later auto-accept events for that order
     * until removeOrder drops the id.
     */
    private void maybeSendClientChanges(Order order) {
        if (order.isHasClientChanges()) {
            this.autoAcceptedIds.add(order.getId());
            this.eventBus.post(new ClientChangedEvent(order.clone()));
        }
    }

    /**
     * Linear scan by id that returns the first index or -1. Merges rely on ids being unique in
     * orders.
     */
    private int indexOfOrder(long id) {
        for (int i = 0; i < this.orders.size(); i++) {
            if (((Order) this.orders.get(i)).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The ids array must not be null. Tracking lists are cleared first. Then orders is walked from
     * the end, so removing an index does not shift entries not yet checked.
     */
    private void removeOrders(long[] ids) {
        for (long id : ids) {
            removeOrder(id);
        }
        int i = this.orders.size() - 1;
        while (true) {
            // A copy that does not change, made for the lambda, since the loop variable changes.
            int i2 = i;
            if (i2 < 0) {
                return;
            }
            if (LongStream.of(ids).anyMatch(orderId -> orderId == ((Order) this.orders.get(i2)).getId())) {
                AppLogger.INSTANCE.log("DELETE ORDER: orderId: " + ((Order) this.orders.get(i2)).getId());
                this.orders.remove(i2);
            }
            i = i2 - 1;
        }
    }

    @Override
    public void clear() {
        // Fields get fresh lists rather than being cleared. Code still holding a previous list
        // keeps its contents, and orders stays a copy-on-write list.
        this.orders = new CopyOnWriteArrayList<>();
        this.processingIds = new ArrayList();
        this.vipIds = new ArrayList();
        this.costChangedIds = new ArrayList();
        this.preProcessingIds = new ArrayList();
        this.preCostChangedIds = new ArrayList();
        this.hiddenIds = new ArrayList();
        this.ignoredIds = new ArrayList();
        this.autoAcceptedIds = new ArrayList();
        this.seenIds = new ArrayList();
        this.clientCache = new HashMap();
    }

    /**
     * Plain query: the raw response, including a null one, is wrapped and handed over with no
     * retry and no local change.
     */
    @Override
    public void loadCancelReasons(final ResultListener listener) {
        sendRequest(new DriverRequest.GetCancelReasons(), new ApiSender.ResponseCallback() {
            @Override
            public void onResult(ApiRequest request, ApiResponse response) {
                listener.onResult(new ApiResult(response));
            }
        });
    }

    /**
     * Re-posts ClientChangedEvent for every active order whose flag is still set.
     */
    @Override
    public void refreshOrders() {
        for (Order order : (List<Order>) getActiveOrders()) {
            maybeSendClientChanges(order);
        }
    }

    @Override
    public void acceptOrder(long orderId, ResultListener listener) {
        // Clears the order's tracking ids before the request, so its alerts and counters drop even
        // if the request fails.
        removeOrder(orderId);
        requestOrder(new DriverRequest.AcceptOrder(orderId), listener, true);
    }

    @Override
    public void confirmOrderAcceptance(long orderId, ResultListener listener) {
        requestOrder(new DriverRequest.ConfirmOrderAcceptance(orderId), listener, true);
    }

    @Override
    public void arriveAtOrder(long orderId, ResultListener listener) {
        requestOrder(new DriverRequest.ArriveAtOrder(orderId), listener, true);
    }

    @Override
    public void loadMutualOrders(long orderId, ResultListener listener) {
        sendRequest(new DriverRequest.GetMutualOrders(orderId), new ApiSender.ResponseCallback() {
            @Override
            public void onResult(ApiRequest request, ApiResponse response) {
                listener.onResult(new ApiResult(response));
            }
        });
    }

    @Override
    public void lockChat(long orderId, ResultListener listener) {
        sendRequest(new DriverRequest.LockChat(orderId), new ApiSender.ResponseCallback() {
            @Override
            public void onResult(ApiRequest request, ApiResponse response) {
                listener.onResult(new ApiResult(response));
            }
        });
    }

    /**
     * The argument is a list of order ids. After five seconds they are removed from the
     * processing, cost-changed and vip lists. An empty list schedules nothing.
     */
    @Override
    public void setOrders(List orders) {
        if (!orders.isEmpty()) {
            ArrayList<List<Long>> lists = new ArrayList<>();
            lists.add(this.processingIds);
            lists.add(this.costChangedIds);
            lists.add(this.vipIds);
            removeIdsDelayed(lists, orders);
        }
    }

    /**
     * Removes the id from hiddenIds, so the order shows up again in the filtered getters.
     * Listeners are told through an empty update.
     */
    @Override
    public void archiveOrder(long orderId) {
        this.hiddenIds.remove(Long.valueOf(orderId));
        postEmptyUpdate();
    }

    @Override
    public void cancelOrder(long orderId, long reasonId, String comment, ResultListener listener) {
        requestOrder(new DriverRequest.CancelOrder(orderId, reasonId, comment), listener, true);
    }

    /**
     * Only ids of orders currently held are added, and only once. The empty update is posted
     * either way.
     */
    @Override
    public void resetOrder(long orderId) {
        if (!this.ignoredIds.contains(orderId) && indexOfOrder(orderId) != -1) {
            this.ignoredIds.add(orderId);
        }
        postEmptyUpdate();
    }

    @Override
    public void readChatMessages(long orderId, List messageIds, ResultListener listener) {
        sendRequest(new DriverRequest.ReadChatMessages(orderId, messageIds), new ApiSender.ResponseCallback() {
            @Override
            public void onResult(ApiRequest request, ApiResponse response) {
                listener.onResult(new ApiResult(response));
            }
        });
    }

    @Override
    public void loadOrderRoute(long orderId, ResultListener listener) {
        sendRequest(new DriverRequest.GetOrderRoute(orderId), new ApiSender.ResponseCallback() {
            @Override
            public void onResult(ApiRequest request, ApiResponse response) {
                listener.onResult(new ApiResult(response));
            }
        });
    }

    @Override
    public void rateOrder(long orderId, FeedbackDto feedbackData, ResultListener listener) {
        requestOrder(new DriverRequest.SendFeedback(feedbackData, orderId), listener, true);
    }

    @Override
    public void acceptClientChanges(long orderId, ResultListener listener) {
        requestOrder(new DriverRequest.AcceptClientChanges(orderId), listener, true);
    }

    /**
     * Counts visible processing pre-orders, the same set getOffers returns.
     */
    @Override
    public int countOrders() {
        return getOffers().size();
    }

    @Override
    public void completeOrder(long orderId, Double price, ResultListener listener) {
        requestOrder(new DriverRequest.CompleteOrder(orderId, price), listener, true);
    }

    @Override
    public void startOrder(long orderId, ResultListener listener) {
        requestOrder(new DriverRequest.StartOrder(orderId), listener, true);
    }

    @Override
    public void loadChatMessages(long orderId, String token, ResultListener listener) {
        sendRequest(new DriverRequest.GetChatMessages(orderId, token), new ApiSender.ResponseCallback() {
            @Override
            public void onResult(ApiRequest request, ApiResponse response) {
                listener.onResult(new ApiResult(response));
            }
        });
    }

    /**
     * Wraps the single image id in a list to use the list form of SendChatMessage.
     */
    @Override
    public void sendChatImage(long orderId, String imageId, ResultListener listener) {
        List messageList = new ArrayList();
        messageList.add(imageId);
        sendRequest(new DriverRequest.SendChatMessage(orderId, messageList), new ApiSender.ResponseCallback() {
            @Override
            public void onResult(ApiRequest request, ApiResponse response) {
                listener.onResult(new ApiResult(response));
            }
        });
    }

    @Override
    public void declineClientChanges(long orderId, ResultListener listener) {
        requestOrder(new DriverRequest.DeclineClientChanges(orderId), listener, true);
    }

    @Override
    public void sendChatMessage(long orderId, String comment, ResultListener listener) {
        sendRequest(new DriverRequest.SendChatMessage(orderId, comment), new ApiSender.ResponseCallback() {
            @Override
            public void onResult(ApiRequest request, ApiResponse response) {
                listener.onResult(new ApiResult(response));
            }
        });
    }

    /**
     * Only records the id for isOrderBlocked. No event is posted.
     */
    @Override
    public void dismissOrder(long orderId) {
        if (!this.seenIds.contains(orderId)) {
            this.seenIds.add(orderId);
        }
    }

    /**
     * Hides the order and clears its tracking ids but leaves it in orders, where getAll and
     * getActiveOrders still return it.
     */
    @Override
    public void restoreOrder(long orderId) {
        if (!this.hiddenIds.contains(orderId)) {
            this.hiddenIds.add(orderId);
        }
        removeOrder(orderId);
        postEmptyUpdate();
    }

    @Override
    public void loadClientReviews(long orderId, boolean all, boolean withComment, String token, ResultListener listener) {
        sendRequest(new DriverRequest.GetClientReviews(orderId, all, withComment, token), new ApiSender.ResponseCallback() {
            @Override
            public void onResult(ApiRequest request, ApiResponse response) {
                listener.onResult(new ApiResult(response));
            }
        });
    }

    /**
     * Touches only the tracking lists, not orders, hiddenIds or seenIds. Long.valueOf makes each
     * call List.remove(Object) rather than remove by index.
     */
    @Override
    public void removeOrder(long orderId) {
        this.processingIds.remove(Long.valueOf(orderId));
        this.costChangedIds.remove(Long.valueOf(orderId));
        this.preProcessingIds.remove(Long.valueOf(orderId));
        this.preCostChangedIds.remove(Long.valueOf(orderId));
        this.autoAcceptedIds.remove(Long.valueOf(orderId));
        this.ignoredIds.remove(Long.valueOf(orderId));
        this.vipIds.remove(Long.valueOf(orderId));
    }

    @Override
    public boolean isTrackingEnabled(long orderId) {
        // True while a cost change on the order is still tracked, in either the ordinary or the
        // pre-order list.
        return this.costChangedIds.contains(orderId) || this.preCostChangedIds.contains(orderId);
    }

    @Override
    public boolean isOrderReady(long orderId) {
        return this.vipIds.contains(orderId);
    }

    @Override
    public boolean isOrderBlocked(long orderId) {
        return this.seenIds.contains(orderId);
    }

    @Override
    public boolean isOrderLocked(long orderId) {
        // True while the order is tracked as a new processing order of either kind.
        return this.processingIds.contains(orderId) || this.preProcessingIds.contains(orderId);
    }

    @Override
    public boolean isOffline() {
        return this.offline;
    }

    @Override
    public boolean isPaused() {
        return this.paused;
    }

    @Override
    public int getActiveCount() {
        int count = 0;
        // getHistory does not check the filtered flag itself, so this count drops filtered orders
        // on top of it.
        for (Order order : (List<Order>) getHistory()) {
            if (!order.getFlags().filtered) {
                count++;
            }
        }
        return count;
    }

    @Override
    public List getOrders() {
        // Includes both ordinary and pre-orders, leaving out hidden, filtered and ignored ones,
        // sorted by Order's client distance comparator.
        return (List) Stream.of(this.orders).filter(given -> {
            Order order = (Order) given;
            return order.isProcessing() && !this.hiddenIds.contains(order.getId()) && !order.getFlags().filtered && !this.ignoredIds.contains(order.getId());
        }).sorted(Order.getClientDistanceComparator()).collect(Collectors.toList());
    }

    @Override
    public Order[] getAll() {
        // Snapshot of every stored order, including hidden and filtered ones, in stored order.
        return (Order[]) this.orders.toArray(new Order[0]);
    }

    @Override
    public List getHistory() {
        // Non-pre processing orders that are not hidden. Filtered and ignored ones stay in.
        return (List) Stream.of(this.orders).filter(given -> {
            Order order = (Order) given;
            return !order.getFlags().isPre && order.isProcessing() && !this.hiddenIds.contains(order.getId());
        }).sorted(Order.getClientDistanceComparator()).collect(Collectors.toList());
    }

    @Override
    public List getOffers() {
        // Pre-order counterpart of getHistory, also keeping filtered and ignored orders.
        return (List) Stream.of(this.orders).filter(given -> {
            Order order = (Order) given;
            return order.getFlags().isPre && order.isProcessing() && !this.hiddenIds.contains(order.getId());
        }).sorted(Order.getClientDistanceComparator()).collect(Collectors.toList());
    }

    @Override
    public int getQueueSize() {
        return this.processingIds.size();
    }

    @Override
    public List getActiveOrders() {
        // No sorting, so the list follows stored order. applyOrderFilters compares its size before
        // and after a merge.
        return (List) Stream.of(this.orders).filter(order -> ((Order) order).isActive()).collect(Collectors.toList());
    }

    @Override
    public void flushQueue() {
        // Fresh lists, so every hidden or ignored order shows up again in the getters. No event is
        // posted.
        this.hiddenIds = new ArrayList();
        this.ignoredIds = new ArrayList();
    }

    @Override
    public int getPendingCount() {
        // The same id can be in both lists and is then counted twice.
        return this.preCostChangedIds.size() + this.preProcessingIds.size();
    }

    /**
     * Pre-order counterpart of setOrders, trimming the pre-processing, pre-cost-changed and vip
     * lists after five seconds.
     */
    @Override
    public void replaceOrders(List orderIds) {
        if (!orderIds.isEmpty()) {
            ArrayList<List<Long>> lists = new ArrayList<>();
            lists.add(this.preProcessingIds);
            lists.add(this.preCostChangedIds);
            lists.add(this.vipIds);
            removeIdsDelayed(lists, orderIds);
        }
    }

    @Override
    public void applyChatUpdates(ChatUpdates chatData) {
        ChatUpdates oldData = (ChatUpdates) this.clientCache.get(chatData.getOrderId());
        if (oldData == null) {
            this.clientCache.put(Long.valueOf(chatData.getOrderId()), chatData);
        } else {
            // Fields missing from the new update keep their old values. A null unread keeps the
            // old unread, and an empty readMessageIds keeps the old ids. For example, old unread 3
            // plus a new update with unread null and ids [5] gives unread 3 and ids [5].
            ChatUpdates updatedData = new ChatUpdates(chatData.getOrderId(), chatData.getUnread() == null ? oldData.getUnread() : chatData.getUnread(), chatData.getReadMessageIds().isEmpty() ? oldData.getReadMessageIds() : chatData.getReadMessageIds());
            this.clientCache.put(Long.valueOf(chatData.getOrderId()), updatedData);
        }
        // Posted for the first update of an order too, not only for merges.
        this.eventBus.post(new ChatUpdateEvent(chatData.getOrderId()));
    }

    @Override
    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    @Override
    public DriverStatus getDriverStatus() {
        return this;
    }

    @Override
    public ChatUpdates getOrderDetails(long orderId) {
        return (ChatUpdates) this.clientCache.get(orderId);
    }

    @Override
    public boolean isBusy() {
        return this.busy;
    }

    @Override
    public void setPaused(boolean paused) {
        // Posts PausedChangedEvent only on an actual change, unlike setOffline, which posts on
        // every call.
        if (this.paused != paused) {
            this.paused = paused;
            this.eventBus.post(new PausedChangedEvent());
        }
    }

    @Override
    public void setOffline(boolean offline) {
        this.offline = offline;
        // Saved right away so the constructor restores the value on the next start.
        this.preferences.putBoolean("offline", offline);
        this.eventBus.post(new OfflineChangedEvent());
    }

    @Override
    public int getUnreadCount() {
        // Counts only pre-orders tracked as new. Cost changes on pre-orders are not included.
        return this.preProcessingIds.size();
    }

    @Override
    public int getOrderCount() {
        // An id can be in both lists and then adds 2. For example, a new order whose cost then
        // changed counts twice.
        return this.costChangedIds.size() + this.processingIds.size();
    }

    @Override
    public void markIdlePaid(final long orderId, final boolean paid, final ResultListener listener) {
        requestOrder(new DriverRequest.MarkIdlePaid(orderId, paid), listener, true);
    }

    @Override
    public Order getOrderById(long id) {
        // The iterator walks a copy-on-write snapshot, so merges running at the same time cannot
        // disturb the loop. It returns the first match or null.
        Iterator it = this.orders.iterator();
        while (it.hasNext()) {
            Order order = (Order) it.next();
            if (order.getId() == id) {
                return order;
            }
        }
        return null;
    }

    // After five seconds drops the given ids from every target list and posts an update if anything was removed.
    private void removeIdsDelayed(final List<List<Long>> targets, final List<Long> idsToRemove) {
        // new Handler() binds to the calling thread's Looper, so the caller must be on a Looper
        // thread, and the removal runs back on that thread. The target list objects are captured
        // now, so if clear has since swapped the fields, the removal acts on the old lists.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean changed = false;
                for (List<Long> target : targets) {
                    for (Long id : idsToRemove) {
                        // id is a Long, so this calls remove(Object) and deletes one occurrence of
                        // the id, not an element by index.
                        if (target.remove(id)) {
                            changed = true;
                        }
                    }
                }
                if (changed) {
                    OrderManager.this.postEmptyUpdate();
                }
            }
        }, 5000);
    }

    private void postEmptyUpdate() {
        // An update with no alerts, no modified orders and no removals. It tells listeners to
        // re-read the current state.
        this.eventBus.post(new DataUpdateEvent(false, false, false, new ArrayList(), new long[0]));
    }
}

/*
 * Declares the order and chat operations the driver app needs, plus the shared driver status that
 * ServerSocket reads and writes while the connection runs. Asynchronous actions take a
 * ResultListener instead of returning a value, while the list, count and lookup methods return
 * synchronously. ServerSocket feeds server pushes in through applyOrderFilters and
 * applyChatUpdates, reads getAll to report known orders when it connects, and sets the paused and
 * busy flags on DriverStatus from each incoming message.
 */
package ua.com.soltetec.driver.core.services;

import app.chat.ChatUpdates;

import java.util.List;

import ua.com.soltetec.driver.core.Order;
import ua.com.soltetec.driver.core.ResultListener;
import ua.com.soltetec.driver.core.api.dto.FeedbackDto;
import ua.com.soltetec.driver.core.api.dto.OrderDirectionDto;
import ua.com.soltetec.driver.core.api.dto.OrderFilterDto;

public interface DriverOrderService extends OrderActions {

    void readChatMessages(long orderId, List messageIds, ResultListener result);

    void completeOrder(long orderId, Double price, ResultListener result);

    void markIdlePaid(long orderId, boolean paid, ResultListener result);

    void declineClientChanges(long orderId, ResultListener result);

    void loadMutualOrders(long orderId, ResultListener result);

    void arriveAtOrder(long orderId, ResultListener result);

    void lockChat(long orderId, ResultListener result);

    void acceptOrder(long orderId, ResultListener result);

    void loadOrderRoute(long orderId, ResultListener result);

    void acceptClientChanges(long orderId, ResultListener result);

    void sendChatMessage(long orderId, String comment, ResultListener result);

    void startOrder(long orderId, ResultListener result);

    void cancelOrder(long orderId, long reasonId, String comment, ResultListener result);

    void sendChatImage(long orderId, String imageId, ResultListener result);

    void rateOrder(long orderId, FeedbackDto feedback, ResultListener result);

    void confirmOrderAcceptance(long orderId, ResultListener result);

    /**
     * The only per-order action here without a ResultListener.
     */
    void resetOrder(long orderId);

    void loadChatMessages(long orderId, String token, ResultListener result);

    List<Order> getOrders();

    /**
     * Three independent flags; ServerSocket sets paused from the server's suspended field and busy
     * from the orders overlay field, and reads offline before every status send.
     */
    interface DriverStatus {
        boolean isPaused();

        void setOffline(boolean value);

        boolean isOffline();

        void setPaused(boolean value);

        boolean isBusy();

        void setBusy(boolean value);

        /**
         * At work: not offline (isOffline holds the offline flag, setOffline sets it).
         */
        default boolean isActive() {
            return !isOffline();
        }

        /**
         * Same as isActive, so only the offline flag counts; paused and busy do not affect it.
         */
        default boolean hasActiveStatus() {
            return isActive();
        }

        /**
         * Inverted write, so setEnabled(true) stores offline = false and isActive then returns
         * true.
         */
        default void setEnabled(boolean enabled) {
            setOffline(!enabled);
        }
    }

    void removeOrder(long orderId);

    void setOrders(List orderList);

    /**
     * ServerSocket passes already converted Order objects, deleted ids (an empty array when the
     * server sent none) and the raw direction and filter arrays, which may be null.
     */
    void applyOrderFilters(List orders, long[] deleted, OrderDirectionDto[] directions, OrderFilterDto[] filters);

    void clear();

    List getOffers();

    void dismissOrder(long order_id);

    void archiveOrder(long order_id);

    void restoreOrder(long order_id);

    Order getOrderById(long order_id);

    void replaceOrders(List orderList);

    List getActiveOrders();

    /**
     * Alias that returns exactly what getActiveOrders returns.
     */
    default List getActive() {
        return getActiveOrders();
    }

    int getOrderCount();

    int countOrders();

    /**
     * ServerSocket calls this on every message and every status tick, so it is expected to return
     * a usable object each time.
     */
    DriverStatus getDriverStatus();

    ChatUpdates getOrderDetails(long order_id);

    /**
     * Called with the converted orderChat part of a server message, only when that part is
     * present.
     */
    void applyChatUpdates(ChatUpdates chat_updates);

    /**
     * ServerSocket reads each element's id and version from this array when building its
     * connection headers.
     */
    Order[] getAll();

    boolean isOrderLocked(long cacheOrderId);

    boolean isOrderReady(long order_id);

    boolean isTrackingEnabled(long order_id);

    boolean isOrderBlocked(long order_id);

    void loadCancelReasons(ResultListener listener);

    int getUnreadCount();

    int getQueueSize();

    void flushQueue();

    void refreshOrders();

    List getHistory();

    int getPendingCount();

    int getActiveCount();
}

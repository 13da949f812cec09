package ua.com.soltetec.driver.core.services;

import app.chat.ChatUpdates;

import java.util.List;

import ua.com.soltetec.driver.core.Order;
import ua.com.soltetec.driver.core.ResultListener;
import ua.com.soltetec.driver.core.api.dto.FeedbackDto;
import ua.com.soltetec.driver.core.api.dto.OrderDirectionDto;
import ua.com.soltetec.driver.core.api.dto.OrderFilterDto;

public interface DriverOrderService extends OrderActions {

    void assignOrder(long orderId, List offers, ResultListener result);

    void setOrderPrice(long orderId, Double price, ResultListener result);

    void setOrderAutoAccept(long orderId, boolean autoAccept, ResultListener result);

    void acceptOrder(long orderId, ResultListener result);

    void pickUpOrder(long orderId, ResultListener result);

    void startOrder(long orderId, ResultListener result);

    void completeOrder(long orderId, ResultListener result);

    void finishOrder(long orderId, ResultListener result);

    void rejectOrder(long orderId, ResultListener result);

    void cancelOrder(long orderId, ResultListener result);

    void setOrderComment(long orderId, String comment, ResultListener result);

    void setOrderStatus(long orderId, ResultListener result);

    void updateOrderRoute(long orderId, long locationId, String destination, ResultListener result);

    void updateOrderDestination(long orderId, String destination, ResultListener result);

    void rateOrder(long orderId, FeedbackDto feedback, ResultListener result);

    void reportOrder(long orderId, ResultListener result);

    void resetOrder(long orderId);

    void setOrderNote(long orderId, String text, ResultListener result);

    List<Order> getOrders();

    interface DriverStatus {
        boolean isPaused();

        void setOnline(boolean value);

        boolean isOverlay();

        void setPaused(boolean value);

        boolean isBusy();

        void setBusy(boolean value);

        /**
         * At work: not offline (isOverlay holds the offline flag, setOnline sets it).
         */
        default boolean isActive() {
            return !isOverlay();
        }

        default boolean hasActiveStatus() {
            return isActive();
        }

        default void setEnabled(boolean enabled) {
            setOnline(!enabled);
        }
    }

    void removeOrder(long orderId);

    void setOrders(List orderList);

    void applyOrderFilters(List orders, long[] deleted, OrderDirectionDto[] directions, OrderFilterDto[] filters);

    void clear();

    List getOffers();

    void dismissOrder(long order_id);

    void archiveOrder(long order_id);

    void restoreOrder(long order_id);

    Order getOrderById(long order_id);

    void replaceOrders(List orderList);

    List getActiveOrders();

    default List getActive() {
        return getActiveOrders();
    }

    int getOrderCount();

    int countOrders();

    DriverStatus getDriverStatus();

    ChatUpdates getOrderDetails(long order_id);

    void applyChatUpdates(ChatUpdates chat_updates);

    Order[] getAll();

    boolean isOrderLocked(long cacheOrderId);

    boolean isOrderReady(long order_id);

    boolean isTrackingEnabled(long order_id);

    boolean isOrderBlocked(long order_id);

    void subscribe(ResultListener listener);

    int getUnreadCount();

    int getQueueSize();

    void flushQueue();

    void refreshOrders();

    List getHistory();

    int getPendingCount();

    int getActiveCount();
}

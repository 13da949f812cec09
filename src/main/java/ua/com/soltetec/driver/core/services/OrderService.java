package ua.com.soltetec.driver.core.services;

import com.google.android.gms.maps.model.LatLng;

import java.util.Set;

import ua.com.soltetec.driver.core.ResultListener;

/**
 * Order operations. Each network-style call reports its result through the ResultListener passed
 * to it. Order ids appear both as String and as long, depending on the method.
 */
public interface OrderService {
    void acceptOrder(String first, String second, ResultListener resultListener);

    void cancelOrder(String orderId, ResultListener resultListener);

    void cancelOrderRequest(String orderId, ResultListener resultListener);

    void createOrder(String first, String second, String third, long number, ResultListener resultListener);

    void fetchStatus(String orderId, ResultListener resultListener);

    /**
     * Nullable Long, so a caller must allow for no last order id being set.
     */
    Long getLastOrderId();

    long getOrderCount();

    long getServerTime();

    boolean isOrderActive();

    void loadActiveOrder(ResultListener resultListener);

    void loadOrder(long orderId, ResultListener resultListener);

    void finishOrder(long orderId, ResultListener resultListener);

    void loadOrderById(String orderId, ResultListener resultListener);

    void loadOrderDetails(String orderId, ResultListener resultListener);

    void loadOrderList(ResultListener resultListener);

    /**
     * Raw Set, so the element type is not checked by the compiler.
     */
    void loadOrdersByIds(Set ids, ResultListener resultListener);

    void loadOrdersByStatus(int status, ResultListener resultListener);

    void loadOrdersPage(int page, ResultListener resultListener);

    void loadPendingOrders(ResultListener resultListener);

    void loadPreviousOrders(ResultListener resultListener);

    void loadStatistics(ResultListener resultListener);

    void moveOrder(String orderId, long number, ResultListener resultListener);

    void removeOrder(String orderId, ResultListener resultListener);

    void reportOrderIssue(String first, String second, String third, int number, ResultListener resultListener);

    void sendComment(long orderId, String text, ResultListener resultListener);

    void sendFeedback(String first, String second, String third, ResultListener resultListener);

    void sendMessage(String first, String second, ResultListener resultListener);

    void sendOrderNote(String first, String second, String third, String fourth, ResultListener resultListener);

    void sendRating(String first, String second, String third, boolean flag, ResultListener resultListener);

    void setLastOrderId(Long orderId);

    void setOrderFavorite(String orderId, Boolean favorite, ResultListener resultListener);

    void setOrderSeen(String first, String second, boolean flag, ResultListener resultListener);

    void setRating(int rating, ResultListener resultListener);

    void updateLocation(LatLng latLng, ResultListener resultListener);

    void updateNotification(String value, boolean flag, ResultListener resultListener);

    void updateOrder(long orderId, String first, String second, ResultListener resultListener);

    void updateOrderRating(String orderId, int rating, ResultListener resultListener);

    void updateOrderStatus(String first, String second, String third, String fourth, Boolean flag, ResultListener resultListener);
}

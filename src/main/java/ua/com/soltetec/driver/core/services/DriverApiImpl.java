package ua.com.soltetec.driver.core.services;

import events.DriverStateEvent;

import com.google.android.gms.maps.model.LatLng;

import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ua.com.soltetec.driver.core.ApiResult;
import ua.com.soltetec.driver.core.ResultListener;
import ua.com.soltetec.driver.core.api.DriverRequest;
import ua.com.soltetec.driver.core.api.ApiSender;

/**
 * Facade over ApiSender: each request method sends one DriverRequest and hands the raw response to
 * the listener wrapped in a new ApiResult. The request type sent does not always match the method
 * name, so check the DriverRequest class used before changing a call. State getters return fields
 * cached from DriverStateEvent, not server data.
 */
public class DriverApiImpl implements OrderService {

    private final ApiSender apiClient;

    /**
     * Written only by onEventMainThread; returned by getOrderCount.
     */
    private long timestamp;
    /**
     * Written only by onEventMainThread; returned by getServerTime.
     */
    private long sequence;
    /**
     * Written only by onEventMainThread; returned by isOrderActive. False until the first
     * DriverStateEvent arrives.
     */
    private boolean online;
    /**
     * Null until setLastOrderId is called. Nothing in this class clears it, so it keeps the last
     * value set.
     */
    private Long lastOrderId;

    /**
     * Registers with the broadcast before the constructor returns, so events can reach this
     * instance as soon as it exists.
     */
    DriverApiImpl(ApiSender apiClient, IBroadcast broadcast) {
        this.apiClient = apiClient;
        broadcast.register(this);
    }

    @Override
    public long getServerTime() {
        // Returns the event's sequence field, or 0 before any DriverStateEvent is received.
        return sequence;
    }

    @Override
    public void loadOrder(long orderId, ResultListener listener) {
        apiClient.send(new DriverRequest.GetArchiveReport(orderId), (requestData, response) ->
                listener.onResult(new ApiResult(response))
        );
    }

    @Override
    public void sendMessage(String messageBoxId, String type, ResultListener listener) {
        apiClient.send(new DriverRequest.GetHelpdeskMessage(messageBoxId, type), (requestData, response) ->
                listener.onResult(new ApiResult(response))
        );
    }

    @Override
    public void sendComment(long orderId, String comment, ResultListener listener) {
        apiClient.send(new DriverRequest.AddOrderToBlacklist(orderId, comment), (requestData, response) ->
                listener.onResult(new ApiResult(response))
        );
    }

    @Override
    public void setRating(int rating, ResultListener listener) {
        apiClient.send(new DriverRequest.GetTariffs(rating), (requestData, response) ->
                listener.onResult(new ApiResult(response))
        );
    }

    @Override
    public void createOrder(String place, String driverId, String sum, long tarif, ResultListener listener) {
        // The first RefillBalance argument is null here. moveOrder uses the same request with only
        // the first and last arguments set.
        apiClient.send(new DriverRequest.RefillBalance(null, place, driverId, sum, tarif), (requestData, response) ->
                listener.onResult(new ApiResult(response))
        );
    }

    @Override
    public void updateNotification(String status, boolean value, ResultListener listener) {
        apiClient.send(new DriverRequest.GetReviews(status, value), (requestData, response) ->
                listener.onResult(new ApiResult(response))
        );
    }

    @Override
    public void cancelOrder(String orderId, ResultListener listener) {
        apiClient.send(new DriverRequest.RemoveFromBlacklist(orderId), (requestData, response) ->
                listener.onResult(new ApiResult(response))
        );
    }

    @Override
    public void fetchStatus(String orderId, ResultListener listener) {
        apiClient.send(new DriverRequest.DeleteIban(orderId), (requestData, response) ->
                listener.onResult(new ApiResult(response))
        );
    }

    @Override
    public void loadOrdersPage(int page, ResultListener listener) {
        apiClient.send(new DriverRequest.GetPromos(page), (requestData, response) ->
                listener.onResult(new ApiResult(response))
        );
    }

    @Override
    public void loadActiveOrder(ResultListener listener) {
        apiClient.send(new DriverRequest.GetIbans(), (requestData, response) ->
                listener.onResult(new ApiResult(response))
        );
    }

    @Override
    public void loadOrderList(ResultListener listener) {
        apiClient.send(new DriverRequest.GetPaymentLinks(), (requestData, response) ->
                listener.onResult(new ApiResult(response))
        );
    }

    @Override
    public void updateOrder(long id, String tariff, String message, ResultListener listener) {
        apiClient.send(new DriverRequest.WriteOffBalance(id, tariff, message), (requestData, response) ->
                listener.onResult(new ApiResult(response))
        );
    }

    @Override
    public boolean isOrderActive() {
        // Reflects the online flag of the latest DriverStateEvent.
        return online;
    }

    @Override
    public void updateLocation(LatLng ids, ResultListener listener) {
        // The LatLng goes unchanged into ReverseSearch; the parameter name ids does not describe
        // it.
        apiClient.send(new DriverRequest.ReverseSearch(ids), (requestData, response) ->
                listener.onResult(new ApiResult(response))
        );
    }

    @Override
    public void acceptOrder(String model, String visibility, ResultListener listener) {
        apiClient.send(new DriverRequest.AddCard(model, visibility), (requestData, response) ->
                listener.onResult(new ApiResult(response))
        );
    }

    @Override
    public void updateOrderStatus(String grade, String orderId, String tariff, String notes, Boolean timerOn, ResultListener listener) {
        apiClient.send(new DriverRequest.UpdateIban(grade, orderId, tariff, notes, timerOn), (requestData, response) ->
                listener.onResult(new ApiResult(response))
        );
    }

    @Override
    public void loadOrderDetails(String pending, ResultListener listener) {
        apiClient.send(new DriverRequest.DeleteCard(pending), (requestData, response) ->
                listener.onResult(new ApiResult(response))
        );
    }

    @Override
    public void removeOrder(String blacklist, ResultListener listener) {
        apiClient.send(new DriverRequest.GetWithdrawals(blacklist), (requestData, response) ->
                listener.onResult(new ApiResult(response))
        );
    }

    // Caches the driver state delivered over the event bus.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DriverStateEvent event) {
        // Timestamp and sequence are overwritten on every event, even if the values are older than
        // the ones already stored.
        timestamp = event.timestamp;
        sequence = event.sequence;

        // Only reassigns online when it changes; the end state matches an unconditional
        // assignment.
        if (online != event.online) {
            online = event.online;
        }
    }

    @Override
    public void finishOrder(long id, ResultListener listener) {
        apiClient.send(new DriverRequest.GetArchivedOrder(id), (requestData, response) ->
                listener.onResult(new ApiResult(response))
        );
    }

    @Override
    public long getOrderCount() {
        // Returns the event's timestamp field, not a count. It is 0 before any event arrives.
        return timestamp;
    }

    @Override
    public void loadStatistics(ResultListener listener) {
        apiClient.send(new DriverRequest.GetCards(), (requestData, response) ->
                listener.onResult(new ApiResult(response))
        );
    }

    @Override
    public void loadOrdersByIds(Set orderIds, ResultListener listener) {
        // The raw Set is passed through unchanged; its element type is not checked here.
        apiClient.send(new DriverRequest.MarkHelpdeskMessagesRead(orderIds), (requestData, response) ->
                listener.onResult(new ApiResult(response))
        );
    }

    @Override
    public void sendFeedback(String orderId, String limit, String direction, ResultListener listener) {
        apiClient.send(new DriverRequest.SetPaymentLink(orderId, limit, direction), (requestData, response) ->
                listener.onResult(new ApiResult(response))
        );
    }

    @Override
    public void sendRating(String ids, String ibanId, String stars, boolean delete, ResultListener listener) {
        apiClient.send(new DriverRequest.CreateIban(ids, ibanId, stars, delete), (requestData, response) ->
                listener.onResult(new ApiResult(response))
        );
    }

    @Override
    public Long getLastOrderId() {
        return lastOrderId;
    }

    @Override
    public void loadPendingOrders(ResultListener listener) {
        // Uses the no-argument GetWithdrawals; removeOrder uses the overload that takes a String.
        apiClient.send(new DriverRequest.GetWithdrawals(), (requestData, response) ->
                listener.onResult(new ApiResult(response))
        );
    }

    @Override
    public void setLastOrderId(Long lastOrderId) {
        this.lastOrderId = lastOrderId;
    }

    @Override
    public void loadOrderById(String id, ResultListener listener) {
        apiClient.send(new DriverRequest.GetBlacklist(id), (requestData, response) ->
                listener.onResult(new ApiResult(response))
        );
    }

    @Override
    public void sendOrderNote(String value, String type, String format, String locale, ResultListener listener) {
        apiClient.send(new DriverRequest.PutPaymentLink(value, type, format, locale), (requestData, response) ->
                listener.onResult(new ApiResult(response))
        );
    }

    @Override
    public void updateOrderRating(String orderId, int rating, ResultListener listener) {
        apiClient.send(new DriverRequest.GetHelpdeskMessages(orderId, rating), (requestData, response) ->
                listener.onResult(new ApiResult(response))
        );
    }

    @Override
    public void loadPreviousOrders(ResultListener listener) {
        apiClient.send(new DriverRequest.GetRefillData(), (requestData, response) ->
                listener.onResult(new ApiResult(response))
        );
    }

    @Override
    public void setOrderFavorite(String orderId, Boolean isFavorite, ResultListener listener) {
        apiClient.send(new DriverRequest.GetArchives(orderId, isFavorite), (requestData, response) ->
                listener.onResult(new ApiResult(response))
        );
    }

    @Override
    public void loadOrdersByStatus(int status, ResultListener listener) {
        apiClient.send(new DriverRequest.GetCityGrid(status), (requestData, response) ->
                listener.onResult(new ApiResult(response))
        );
    }

    @Override
    public void setOrderSeen(String id, String type, boolean showAlert, ResultListener listener) {
        apiClient.send(new DriverRequest.AddToBlacklist(id, type, showAlert), (requestData, response) ->
                listener.onResult(new ApiResult(response))
        );
    }

    @Override
    public void reportOrderIssue(String place, String models, String phone, int linkId, ResultListener listener) {
        // The argument order differs from the parameter order: linkId comes first, then phone,
        // place and models.
        apiClient.send(new DriverRequest.SearchPlaces(linkId, phone, place, models), (requestData, response) ->
                listener.onResult(new ApiResult(response))
        );
    }

    @Override
    public void cancelOrderRequest(String crew, ResultListener listener) {
        apiClient.send(new DriverRequest.DeletePaymentLink(crew), (requestData, response) ->
                listener.onResult(new ApiResult(response))
        );
    }

    @Override
    public void moveOrder(String writeoffId, long amount, ResultListener listener) {
        // Sends RefillBalance with only writeoffId and amount set; the three middle fields are
        // null.
        apiClient.send(new DriverRequest.RefillBalance(writeoffId, null, null, null, amount), (requestData, response) ->
                listener.onResult(new ApiResult(response))
        );
    }
}

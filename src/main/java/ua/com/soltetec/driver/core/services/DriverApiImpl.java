/*
 * Turns typed calls into DriverRequest objects and sends them through one shared ApiSender. Each
 * call's reply is delivered only through the ResultListener passed with that call, and no request
 * method stores anything in this object. The only state is a small cache. onEventMainThread copies
 * the inactivity times and the update flag from each DriverStateEvent, and the getters read them
 * back. lastOrderId is separate: it is written only through setLastOrderId. Request methods and
 * cached state never touch each other, so calls can be made in any order.
 */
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
 * the listener wrapped in a new ApiResult. Each request method is named after the DriverRequest it
 * sends. State getters return fields cached from DriverStateEvent, not server data.
 */
public class DriverApiImpl implements OrderService {

    /**
     * Set once by the constructor. Every request method sends through this same sender, and none
     * of them reads the cached state fields.
     */
    private final ApiSender apiClient;

    /**
     * Written only by onEventMainThread; returned by getInactivityTime.
     */
    private long inactivityTime;
    /**
     * Written only by onEventMainThread; returned by getInactivityTimeAutoAccept.
     */
    private long inactivityTimeAutoAccept;
    /**
     * Written only by onEventMainThread; returned by isUpdateAvailable. False until the first
     * DriverStateEvent arrives.
     */
    private boolean updateAvailable;
    /**
     * Held only for callers. setLastOrderId writes it and getLastOrderId reads it; events and
     * requests never change it. It is null until first set, and null may be stored again later.
     */
    private Long lastOrderId;

    /**
     * Package-private, so instances are built here, for example by DriverApiImplProvider.
     * register(this) runs after apiClient is assigned. The broadcast reference itself is not kept,
     * so nothing in this class unregisters.
     */
    DriverApiImpl(ApiSender apiClient, IBroadcast broadcast) {
        this.apiClient = apiClient;
        broadcast.register(this);
    }

    @Override
    public long getInactivityTimeAutoAccept() {
        // Returns the event's inactivityTimeAutoAccept, or 0 before any DriverStateEvent arrives.
        return inactivityTimeAutoAccept;
    }

    /**
     * As in every request method here, the callback ignores requestData and builds a fresh
     * ApiResult for each response. The listener runs on whatever thread ApiSender uses for that
     * callback.
     */
    @Override
    public void loadArchiveReport(long orderId, ResultListener listener) {
        apiClient.send(new DriverRequest.GetArchiveReport(orderId), (requestData, response) ->
                listener.onResult(new ApiResult(response))
        );
    }

    @Override
    public void loadHelpdeskMessage(String id, String type, ResultListener listener) {
        apiClient.send(new DriverRequest.GetHelpdeskMessage(id, type), (requestData, response) ->
                listener.onResult(new ApiResult(response))
        );
    }

    /**
     * Takes a numeric orderId and builds AddOrderToBlacklist. By contrast, addToBlacklist takes a
     * String id plus showInEther and builds the separate AddToBlacklist request.
     */
    @Override
    public void addOrderToBlacklist(long orderId, String comment, ResultListener listener) {
        apiClient.send(new DriverRequest.AddOrderToBlacklist(orderId, comment), (requestData, response) ->
                listener.onResult(new ApiResult(response))
        );
    }

    /**
     * cityId is forwarded with no range check. loadPromos, loadCityGrid and searchPlaces forward
     * theirs the same way.
     */
    @Override
    public void loadTariffs(int cityId, ResultListener listener) {
        apiClient.send(new DriverRequest.GetTariffs(cityId), (requestData, response) ->
                listener.onResult(new ApiResult(response))
        );
    }

    @Override
    public void refillByGooglePay(String googlePayData, String googlePayMerchant, String googlePayGateway, long amount, ResultListener listener) {
        // The first RefillBalance argument is null here. refillByCard uses the same request with only
        // the first and last arguments set.
        apiClient.send(new DriverRequest.RefillBalance(null, googlePayData, googlePayMerchant, googlePayGateway, amount), (requestData, response) ->
                listener.onResult(new ApiResult(response))
        );
    }

    /**
     * token and withComments go into GetReviews unchanged; this method does no paging of its own.
     */
    @Override
    public void loadReviews(String token, boolean withComments, ResultListener listener) {
        apiClient.send(new DriverRequest.GetReviews(token, withComments), (requestData, response) ->
                listener.onResult(new ApiResult(response))
        );
    }

    /**
     * Takes the same String id type that addToBlacklist takes, not the numeric orderId of
     * addOrderToBlacklist.
     */
    @Override
    public void removeFromBlacklist(String id, ResultListener listener) {
        apiClient.send(new DriverRequest.RemoveFromBlacklist(id), (requestData, response) ->
                listener.onResult(new ApiResult(response))
        );
    }

    @Override
    public void deleteIban(String ibanId, ResultListener listener) {
        apiClient.send(new DriverRequest.DeleteIban(ibanId), (requestData, response) ->
                listener.onResult(new ApiResult(response))
        );
    }

    @Override
    public void loadPromos(int cityId, ResultListener listener) {
        apiClient.send(new DriverRequest.GetPromos(cityId), (requestData, response) ->
                listener.onResult(new ApiResult(response))
        );
    }

    /**
     * Sends a request with no arguments, so the server decides which IBANs belong to the caller.
     */
    @Override
    public void loadIbans(ResultListener listener) {
        apiClient.send(new DriverRequest.GetIbans(), (requestData, response) ->
                listener.onResult(new ApiResult(response))
        );
    }

    @Override
    public void loadPaymentLinks(ResultListener listener) {
        apiClient.send(new DriverRequest.GetPaymentLinks(), (requestData, response) ->
                listener.onResult(new ApiResult(response))
        );
    }

    /**
     * amount, cardId and ibanId go into WriteOffBalance as given. Nothing here checks that one of
     * cardId or ibanId is set, so nulls are forwarded unchanged.
     */
    @Override
    public void writeOff(long amount, String cardId, String ibanId, ResultListener listener) {
        apiClient.send(new DriverRequest.WriteOffBalance(amount, cardId, ibanId), (requestData, response) ->
                listener.onResult(new ApiResult(response))
        );
    }

    @Override
    public boolean isUpdateAvailable() {
        // Reflects the updateAvailable flag of the latest DriverStateEvent.
        return updateAvailable;
    }

    @Override
    public void reverseSearch(LatLng latLng, ResultListener listener) {
        // The LatLng goes unchanged into ReverseSearch.
        apiClient.send(new DriverRequest.ReverseSearch(latLng), (requestData, response) ->
                listener.onResult(new ApiResult(response))
        );
    }

    /**
     * cardId and cardName reach AddCard in the same order as the parameters.
     */
    @Override
    public void addCard(String cardId, String cardName, ResultListener listener) {
        apiClient.send(new DriverRequest.AddCard(cardId, cardName), (requestData, response) ->
                listener.onResult(new ApiResult(response))
        );
    }

    /**
     * byDefault is a boxed Boolean here, so null can pass through to UpdateIban. createIban takes
     * a primitive boolean instead.
     */
    @Override
    public void updateIban(String id, String bankAccount, String cardNumber, String bankAccountName, Boolean byDefault, ResultListener listener) {
        apiClient.send(new DriverRequest.UpdateIban(id, bankAccount, cardNumber, bankAccountName, byDefault), (requestData, response) ->
                listener.onResult(new ApiResult(response))
        );
    }

    @Override
    public void deleteCard(String cardId, ResultListener listener) {
        apiClient.send(new DriverRequest.DeleteCard(cardId), (requestData, response) ->
                listener.onResult(new ApiResult(response))
        );
    }

    /**
     * The token is passed straight to GetWithdrawals. The overload without a token below builds
     * the request from the no-argument constructor.
     */
    @Override
    public void loadWithdrawals(String token, ResultListener listener) {
        apiClient.send(new DriverRequest.GetWithdrawals(token), (requestData, response) ->
                listener.onResult(new ApiResult(response))
        );
    }

    // Caches the driver state delivered over the event bus.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DriverStateEvent event) {
        // Both inactivity times are overwritten on every event, even if the values are older than
        // the ones already stored.
        inactivityTime = event.inactivityTime;
        inactivityTimeAutoAccept = event.inactivityTimeAutoAccept;

        // Only reassigns updateAvailable when it changes; the end state matches an unconditional
        // assignment.
        if (updateAvailable != event.updateAvailable) {
            updateAvailable = event.updateAvailable;
        }
    }

    @Override
    public void loadArchivedOrder(long id, ResultListener listener) {
        apiClient.send(new DriverRequest.GetArchivedOrder(id), (requestData, response) ->
                listener.onResult(new ApiResult(response))
        );
    }

    @Override
    public long getInactivityTime() {
        // Returns the event's inactivityTime field. It is 0 before any event arrives.
        return inactivityTime;
    }

    @Override
    public void loadCards(ResultListener listener) {
        apiClient.send(new DriverRequest.GetCards(), (requestData, response) ->
                listener.onResult(new ApiResult(response))
        );
    }

    /**
     * Set is a raw type, so its element type is not checked here before it goes into
     * MarkHelpdeskMessagesRead.
     */
    @Override
    public void markHelpdeskMessagesRead(Set ids, ResultListener listener) {
        apiClient.send(new DriverRequest.MarkHelpdeskMessagesRead(ids), (requestData, response) ->
                listener.onResult(new ApiResult(response))
        );
    }

    /**
     * Builds SetPaymentLink. updatePaymentLink builds PutPaymentLink with the same fields plus an
     * id in front.
     */
    @Override
    public void createPaymentLink(String link, String card, String name, ResultListener listener) {
        apiClient.send(new DriverRequest.SetPaymentLink(link, card, name), (requestData, response) ->
                listener.onResult(new ApiResult(response))
        );
    }

    /**
     * Same fields as updateIban minus the id, with a primitive byDefault, so a value is always
     * sent.
     */
    @Override
    public void createIban(String bankAccount, String cardNumber, String bankAccountName, boolean byDefault, ResultListener listener) {
        apiClient.send(new DriverRequest.CreateIban(bankAccount, cardNumber, bankAccountName, byDefault), (requestData, response) ->
                listener.onResult(new ApiResult(response))
        );
    }

    /**
     * Returns whatever setLastOrderId last stored, including null.
     */
    @Override
    public Long getLastOrderId() {
        return lastOrderId;
    }

    @Override
    public void loadWithdrawals(ResultListener listener) {
        // Uses the no-argument GetWithdrawals; loadWithdrawals(token) uses the overload with a String.
        apiClient.send(new DriverRequest.GetWithdrawals(), (requestData, response) ->
                listener.onResult(new ApiResult(response))
        );
    }

    /**
     * Stores the value locally only, with no validation and no server call.
     */
    @Override
    public void setLastOrderId(Long lastOrderId) {
        this.lastOrderId = lastOrderId;
    }

    @Override
    public void loadBlacklist(String token, ResultListener listener) {
        apiClient.send(new DriverRequest.GetBlacklist(token), (requestData, response) ->
                listener.onResult(new ApiResult(response))
        );
    }

    @Override
    public void updatePaymentLink(String id, String link, String card, String name, ResultListener listener) {
        apiClient.send(new DriverRequest.PutPaymentLink(id, link, card, name), (requestData, response) ->
                listener.onResult(new ApiResult(response))
        );
    }

    /**
     * limit is forwarded unchecked, so zero or negative values reach GetHelpdeskMessages as given.
     */
    @Override
    public void loadHelpdeskMessages(String token, int limit, ResultListener listener) {
        apiClient.send(new DriverRequest.GetHelpdeskMessages(token, limit), (requestData, response) ->
                listener.onResult(new ApiResult(response))
        );
    }

    @Override
    public void loadRefillData(ResultListener listener) {
        apiClient.send(new DriverRequest.GetRefillData(), (requestData, response) ->
                listener.onResult(new ApiResult(response))
        );
    }

    /**
     * completed is a boxed Boolean, so null is forwarded to GetArchives as is.
     */
    @Override
    public void loadArchive(String token, Boolean completed, ResultListener listener) {
        apiClient.send(new DriverRequest.GetArchives(token, completed), (requestData, response) ->
                listener.onResult(new ApiResult(response))
        );
    }

    @Override
    public void loadCityGrid(int cityId, ResultListener listener) {
        apiClient.send(new DriverRequest.GetCityGrid(cityId), (requestData, response) ->
                listener.onResult(new ApiResult(response))
        );
    }

    /**
     * comment and showInEther are sent together with the id in one AddToBlacklist request.
     */
    @Override
    public void addToBlacklist(String id, String comment, boolean showInEther, ResultListener listener) {
        apiClient.send(new DriverRequest.AddToBlacklist(id, comment, showInEther), (requestData, response) ->
                listener.onResult(new ApiResult(response))
        );
    }

    @Override
    public void searchPlaces(String query, String reverseSessionId, String language, int cityId, ResultListener listener) {
        // The argument order differs from the parameter order: cityId comes first, then language,
        // query and reverseSessionId.
        apiClient.send(new DriverRequest.SearchPlaces(cityId, language, query, reverseSessionId), (requestData, response) ->
                listener.onResult(new ApiResult(response))
        );
    }

    /**
     * Removes by id only; the link fields used by create and update are not needed.
     */
    @Override
    public void deletePaymentLink(String id, ResultListener listener) {
        apiClient.send(new DriverRequest.DeletePaymentLink(id), (requestData, response) ->
                listener.onResult(new ApiResult(response))
        );
    }

    @Override
    public void refillByCard(String cardId, long amount, ResultListener listener) {
        // Sends RefillBalance with only cardId and amount set; the three middle fields are
        // null.
        apiClient.send(new DriverRequest.RefillBalance(cardId, null, null, null, amount), (requestData, response) ->
                listener.onResult(new ApiResult(response))
        );
    }
}

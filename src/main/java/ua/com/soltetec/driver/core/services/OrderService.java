/*
 * Declares the order, archive, blacklist, helpdesk, payment and place-search calls of the driver
 * app. A few methods return values directly, namely the last order id, the two inactivity times
 * and the update flag. The payment methods cover saved cards, IBAN accounts, payment links,
 * refills by card or Google Pay, and write-offs.
 */
package ua.com.soltetec.driver.core.services;

import com.google.android.gms.maps.model.LatLng;

import java.util.Set;

import ua.com.soltetec.driver.core.ResultListener;

/**
 * Driver API requests, each named after the request it sends. Each network-style call reports its
 * result through the ResultListener passed to it.
 */
public interface OrderService {
    void addCard(String cardId, String cardName, ResultListener resultListener);

    void removeFromBlacklist(String id, ResultListener resultListener);

    void deletePaymentLink(String id, ResultListener resultListener);

    /**
     * Google Pay payment data, merchant and gateway are all passed as strings, alongside a long
     * amount.
     */
    void refillByGooglePay(String googlePayData, String googlePayMerchant, String googlePayGateway, long amount, ResultListener resultListener);

    void deleteIban(String ibanId, ResultListener resultListener);

    /**
     * A boxed Long, so it can be null, and setLastOrderId also accepts null.
     */
    Long getLastOrderId();

    long getInactivityTime();

    long getInactivityTimeAutoAccept();

    boolean isUpdateAvailable();

    void loadIbans(ResultListener resultListener);

    void loadArchiveReport(long orderId, ResultListener resultListener);

    void loadArchivedOrder(long orderId, ResultListener resultListener);

    void loadBlacklist(String token, ResultListener resultListener);

    void deleteCard(String cardId, ResultListener resultListener);

    void loadPaymentLinks(ResultListener resultListener);

    /**
     * A raw Set, so the element type of the message ids is not fixed by this signature.
     */
    void markHelpdeskMessagesRead(Set ids, ResultListener resultListener);

    void loadCityGrid(int cityId, ResultListener resultListener);

    void loadPromos(int cityId, ResultListener resultListener);

    void loadWithdrawals(ResultListener resultListener);

    void loadRefillData(ResultListener resultListener);

    void loadCards(ResultListener resultListener);

    void refillByCard(String cardId, long amount, ResultListener resultListener);

    /**
     * An overload of loadWithdrawals() that also takes a token, so callers pick one by whether
     * they have a token.
     */
    void loadWithdrawals(String token, ResultListener resultListener);

    /**
     * Takes a free-text query together with a session id, a language code and a city id.
     */
    void searchPlaces(String query, String reverseSessionId, String language, int cityId, ResultListener resultListener);

    void addOrderToBlacklist(long orderId, String comment, ResultListener resultListener);

    void createPaymentLink(String link, String card, String name, ResultListener resultListener);

    void loadHelpdeskMessage(String id, String type, ResultListener resultListener);

    void updatePaymentLink(String id, String link, String card, String name, ResultListener resultListener);

    /**
     * createIban takes a primitive byDefault, while updateIban takes a Boolean that can also be
     * null.
     */
    void createIban(String bankAccount, String cardNumber, String bankAccountName, boolean byDefault, ResultListener resultListener);

    void setLastOrderId(Long orderId);

    /**
     * completed is a Boolean, so a null value can be passed alongside true and false.
     */
    void loadArchive(String token, Boolean completed, ResultListener resultListener);

    void addToBlacklist(String id, String comment, boolean showInEther, ResultListener resultListener);

    void loadTariffs(int cityId, ResultListener resultListener);

    /**
     * Takes a Google Maps LatLng and reports the lookup result through the listener.
     */
    void reverseSearch(LatLng latLng, ResultListener resultListener);

    void loadReviews(String token, boolean withComments, ResultListener resultListener);

    void writeOff(long amount, String cardId, String ibanId, ResultListener resultListener);

    void loadHelpdeskMessages(String token, int limit, ResultListener resultListener);

    void updateIban(String id, String bankAccount, String cardNumber, String bankAccountName, Boolean byDefault, ResultListener resultListener);
}

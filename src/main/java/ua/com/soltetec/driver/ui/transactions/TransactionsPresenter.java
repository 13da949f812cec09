/*
 * Runs the balance refill screen. attachView shows the formatted balance and starts loading saved
 * cards and refill options, which arrive through callbacks that update the view and cache
 * RefillData. Each refill request first passes the typed amount through parseAmount, which reports
 * errors to the view and returns null to stop the request. Google Pay needs the cached RefillData
 * plus the account's currency and country before the view is asked to start it, and
 * refillWithGooglePay sends the given transaction data with the merchant and gateway from that
 * same cache. After detach, a no-op view absorbs callbacks.
 */
package ua.com.soltetec.driver.ui.transactions;

import app.ui.BasePresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import googlepay.GooglePayHelper;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.utils.StringUtils;

import ua.com.soltetec.countrydata.Country;
import ua.com.soltetec.countrydata.Currency;
import ua.com.soltetec.driver.core.Account;
import ua.com.soltetec.driver.core.Card;
import ua.com.soltetec.driver.core.RefillData;
import ua.com.soltetec.driver.core.Theme;
import ua.com.soltetec.driver.core.api.dto.RefillDataDto;
import ua.com.soltetec.driver.core.services.IDriverSettingsService;
import ua.com.soltetec.driver.core.services.IPreferences;
import ua.com.soltetec.driver.core.services.OrderService;
import ua.com.soltetec.driver.core.services.ProfileService;
import ua.com.soltetec.driver.utils.DecimalFormatter;

public final class TransactionsPresenter extends BasePresenter {

    private final OrderService application;
    private final IPreferences preferences;
    private final ProfileService accountService;
    private final IDriverSettingsService settingsService;

    /**
     * Never null; it holds an EmptyTransactionsView while no screen is attached.
     */
    private TransactionsView view;
    /**
     * Cached by applyRefillData and null until that runs; the Google Pay methods then pass a null
     * merchant and gateway or return early.
     */
    private RefillData refillData;
    /**
     * While true, parseAmount returns null and clearInput does nothing.
     */
    private boolean isProcessing;


    public TransactionsPresenter(OrderService application, IPreferences preferences, ProfileService accountService, IDriverSettingsService settingsService) {
        this.application = application;
        this.preferences = preferences;
        this.accountService = accountService;
        this.settingsService = settingsService;
        this.view = new EmptyTransactionsView();
    }

    @Override
    protected void onErrorResource(int messageId, boolean finish) {
        view.showErrorResource(messageId, finish);
    }

    @Override
    protected void onError(String message, boolean finish) {
        view.showError(message, finish);
    }

    public TransactionsPresenter attachView(TransactionsView view) {
        // A null view is rejected; the loads start right away and their results arrive later
        // through callbacks.
        this.view = Objects.requireNonNull(view);
        showBalance();
        loadCards();
        loadRefillData();
        view.applyTheme(settingsService.getAppTheme());
        return this;
    }

    public TransactionsPresenter detachView(TransactionsView view) {
        Objects.requireNonNull(view);
        if (this.view == view) {
            this.view = new EmptyTransactionsView();
        }
        return this;
    }

    public void clearInput() {
        // Input is kept while processing.
        if (!isProcessing) {
            view.clearInput();
        }
    }

    public void resetButtons() {
        view.setButtonsEnabled(false);
    }

    public void refillWithCard(String cardId, String rawAmount) {
        Objects.requireNonNull(rawAmount);
        // null means parseAmount has already reported the problem, or processing blocks the
        // request.
        final Long amount = parseAmount(rawAmount);
        if (amount == null) {
            return;
        }

        // Progress is hidden on any result, and only success shows the success message.
        view.showProgress();
        application.refillByCard(cardId, amount,
                wrapCallback(result -> {
                    view.hideProgress();
                    if (result.success) {
                        view.showRefillSuccess();
                    }
                })
        );
    }

    public void refillWithGooglePay(String rawAmount, String transactionData) {
        Objects.requireNonNull(rawAmount);
        Objects.requireNonNull(transactionData);
        final Long amount = parseAmount(rawAmount);
        if (amount == null) {
            return;
        }

        // Merchant and gateway are null when refill data has not loaded or has no Google Pay
        // section; the request is still sent.
        String gatewayMerchantId = refillData != null && refillData.getGooglePay() != null ?
                refillData.getGooglePay().getMerchant() : null;
        String gateway = refillData != null && refillData.getGooglePay() != null ?
                refillData.getGooglePay().getGateway() : null;
        // No progress indicator is shown here, unlike the card refill.
        application.refillByGooglePay(transactionData,
                gatewayMerchantId, gateway,
                amount,
                wrapCallback(result -> {
                    if (result.success) {
                        view.showRefillSuccess();
                    }
                })
        );
    }

    public void startGooglePay(String rawAmount) {
        Objects.requireNonNull(rawAmount);
        final Long amount = parseAmount(rawAmount);
        if (amount == null) {
            return;
        }
        // Each missing piece ends the call silently; only the amount check reports to the user.
        if (refillData == null) return;
        RefillData.GooglePay googlePay = refillData.getGooglePay();
        if (googlePay == null) return;

        Account account = accountService.getAccount();
        if (account == null) return;
        String currencyCode = account.getCurrencyCode();
        if (currencyCode == null) return;

        Country country = accountService.getCountry();
        if (country == null) return;

        String countryCode = country.getCode();
        if (countryCode == null) return;

        // The long amount is widened to the view's double parameter.
        view.showGooglePay(amount, countryCode, currencyCode,
                googlePay.getGateway(), googlePay.getMerchant(), googlePay.getAuthMethods());
    }

    public void loadCards() {
        application.loadCards(wrapCallback(result -> {
            Objects.requireNonNull(result);
            if (result.success && result.data != null) {
                final List<Card> cards = new ArrayList<>();

                // Data of any other type leaves an empty list, which is still shown.
                if (result.data instanceof Card[]) {
                    final Card[] array = (Card[]) result.data;
                    Collections.addAll(cards, array);
                }

                // A saved selection is dropped when its card no longer exists: a saved "c2" with
                // cards c1 and c3 is removed and the view gets null, while a saved "c1" is kept
                // and passed on.
                String lastSelectedCart = preferences.getString("last_time_selected_card", null);
                if (lastSelectedCart != null) {
                    boolean found = false;
                    for (Card card : cards) {
                        if (Objects.equals(card.getId(), lastSelectedCart)) {
                            found = true;
                        }
                    }
                    if (!found) {
                        preferences.remove("last_time_selected_card");
                    }
                }

                Account account = accountService.getAccount();
                // The preference is read again after a possible removal; the currency code is null
                // when there is no account.
                view.showCards(cards,
                        preferences.getString("last_time_selected_card", null),
                        Currency.Companion.findByCode(account != null ? account.getCurrencyCode() : null));
            }
        }));
    }

    private void loadRefillData() {
        application.loadRefillData(wrapCallback(result -> {
            Objects.requireNonNull(result);
            if (result.success) {
                if (result.data != null) {
                    // Data that is not a RefillDataDto becomes null, which applyRefillData treats
                    // as having no Google Pay.
                    RefillDataDto refillDataDto = (result.data instanceof RefillDataDto) ? (RefillDataDto) result.data : null;
                    applyRefillData(refillDataDto != null ? refillDataDto.toModel() : null);
                }
            }
        }));
    }

    private void showBalance() {
        Account account = accountService.getAccount();
        if (account != null) {
            // The balance is held in hundredths, so 12345 shows as 123.45 with the currency
            // symbol.
            view.showBalance(
                    DecimalFormatter.formatWithUnitPrefix(
                            account.getBalance() / 100.0,
                            Currency.Companion.findByCode(account.getCurrencyCode()).getSymbol()
                    )
            );
        } else {
            // An empty string rather than null, because EmptyTransactionsView requires a non-null
            // balance.
            view.showBalance("");
        }
    }

    private void applyRefillData(RefillData refillData) {
        // The two checks are independent: null data or data without Google Pay shows refill-empty,
        // data without card refill shows unavailable, and both can apply.
        if (refillData == null || refillData.getGooglePay() == null) {
            view.showRefillEmpty();
        }
        if (refillData != null && !refillData.getCard()) {
            view.showRefillUnavailable();
        }
        // This device check answers through a callback and can show refill-empty later even when
        // Google Pay data exists, on whichever view is attached then; it returns null to satisfy
        // the callback's return type.
        GooglePayHelper.INSTANCE.isReadyToPay(isAvailable -> {
            if (!(Boolean) isAvailable) {
                view.showRefillEmpty();
            }
            return null;
        });
        // Stored even when null, replacing any earlier data.
        this.refillData = refillData;
    }

    private Long parseAmount(String rawAmount) {
        // Checks run in order (processing, blank, parse, zero), and the first failure returns
        // null.
        if (isProcessing) return null;

        if (StringUtils.isBlank(rawAmount)) {
            view.showAmountError(R.string.error_amount_empty);
            return null;
        }

        long amount;

        try {
            // Only plain whole numbers parse: "12.5" or " 12" throws and shows the invalid-amount
            // error.
            amount = Long.parseLong(rawAmount);
        } catch (NumberFormatException ex) {
            view.showAmountError(R.string.error_amount_invalid);
            return null;
        }

        // Only zero is rejected after parsing, so a signed value such as "-5" is returned as -5.
        if (amount == 0) {
            view.showAmountError(R.string.error_amount_invalid);
            return null;
        }
        // A valid amount clears any earlier error shown on the field.
        view.clearAmountError();
        return amount;
    }

    /**
     * Callbacks the presenter makes on the screen; showGooglePay receives the amount as a double.
     */
    public interface TransactionsView {

        void showError(String message, boolean finish);

        void showErrorResource(int messageId, boolean finish);

        void applyTheme(Theme theme);

        void showProgress();

        void hideProgress();

        void showGooglePay(double amount, String countryCode, String currencyCode, String gateway,
                           String gatewayMerchantId, List<RefillData.AuthMethod> authMethods);

        void showRefillEmpty();

        void showRefillUnavailable();

        void showAmountError(int messageId);

        void clearAmountError();

        void showCards(List<Card> cards, String id, Currency currency);

        void showBalance(String balance);

        void showRefillSuccess();

        void setButtonsEnabled(boolean enabled);

        void clearInput();
    }

    /**
     * No-op view for the detached state, but several methods still require non-null arguments, so
     * a null currency in showCards or a null theme still throws NullPointerException after detach.
     */
    private final class EmptyTransactionsView implements TransactionsView {

        @Override
        public void showError(String message, boolean finish) {

        }

        @Override
        public void showErrorResource(int errorRes, boolean finish) {

        }

        @Override
        public void applyTheme(Theme theme) {
            Objects.requireNonNull(theme);
        }

        @Override
        public void showProgress() {

        }

        @Override
        public void hideProgress() {

        }

        @Override
        public void showGooglePay(double amount, String countryCode, String currencyCode, String gateway, String gatewayMerchantId, List<RefillData.AuthMethod> authMethods) {
            Objects.requireNonNull(countryCode);
            Objects.requireNonNull(currencyCode);
            Objects.requireNonNull(gateway);
            Objects.requireNonNull(gatewayMerchantId);
        }

        @Override
        public void showRefillEmpty() {

        }

        @Override
        public void showRefillUnavailable() {

        }

        @Override
        public void showAmountError(int messageId) {

        }

        @Override
        public void clearAmountError() {

        }

        @Override
        public void showCards(List<Card> cards, String id, Currency currency) {
            Objects.requireNonNull(currency);
        }

        @Override
        public void showBalance(String balance) {
            Objects.requireNonNull(balance);
        }

        @Override
        public void showRefillSuccess() {

        }

        @Override
        public void setButtonsEnabled(boolean enabled) {

        }

        @Override
        public void clearInput() {

        }
    }
}

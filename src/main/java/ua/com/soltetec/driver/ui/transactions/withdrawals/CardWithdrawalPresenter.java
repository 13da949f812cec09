/*
 * Lets the user withdraw balance to a saved payment card. A screen attaches itself as a CardView2,
 * which at once shows the formatted balance and starts loading cards in the background; the screen
 * later calls withdraw with the typed amount and chosen card. The card list arrives with the id of
 * the last card used for a successful withdrawal, which is kept in preferences and dropped once
 * the server no longer returns that card. A submitting flag blocks repeat submissions and back
 * navigation until the write-off response arrives. When no screen is attached, calls go to a
 * do-nothing view, so late responses change nothing.
 */
package ua.com.soltetec.driver.ui.transactions.withdrawals;

import androidx.annotation.StringRes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ua.com.soltetec.countrydata.Currency;
import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.core.Account;
import ua.com.soltetec.driver.core.Card;
import ua.com.soltetec.driver.core.services.IPreferences;
import ua.com.soltetec.driver.core.services.OrderService;
import ua.com.soltetec.driver.core.services.ProfileService;
import ua.com.soltetec.driver.utils.DecimalFormatter;
import ua.com.soltetec.driver.utils.StringUtils;

public class CardWithdrawalPresenter {

    /**
     * Preferences key holding the id of the card used in the last successful withdrawal.
     */
    private static final String LAST_TIME_SELECTED_CARD = "last_time_selected_card";

    private OrderService service;
    private IPreferences preferences;
    private ProfileService accountProvider;

    private CardView2 view;
    /**
     * True from the moment a write-off request is sent until its response callback runs; read by
     * withdraw and handleBack.
     */
    private boolean submitting;

    public CardWithdrawalPresenter(OrderService service, IPreferences preferences,
                               ProfileService accountProvider) {
        this.service = service;
        this.preferences = preferences;
        this.accountProvider = accountProvider;
        // Starts with the no-op view so callbacks that arrive before attach have somewhere to go.
        this.view = new EmptyCardView();
    }

    public CardWithdrawalPresenter attach(CardView2 view) {
        this.view = view;
        // The balance is set right away, while the cards arrive later through the service
        // callback.
        refreshBalance();
        loadCards();
        return this;
    }

    public CardWithdrawalPresenter detach(CardView2 view) {
        // Only the currently attached view is replaced, so an old screen detaching after a newer
        // one attached does not silence the newer one.
        if (this.view == view) {
            this.view = new EmptyCardView();
        }
        return this;
    }

    public void hideProgress() {
        view.setProgressVisible(false);
    }

    public void handleBack() {
        // While a request is in flight the back action is ignored, so the screen stays open until
        // the response decides whether to finish it.
        if (!submitting) {
            view.exitScreen();
        }
    }

    public void loadCards() {
        service.loadCards(response -> {
            // A failed or empty response leaves the current card list untouched.
            if (!response.success || response.data == null) {
                return;
            }
            List<Card> cards = new ArrayList<>();
            Collections.addAll(cards, (Card[]) response.data);
            String savedCardId = preferences.getString(LAST_TIME_SELECTED_CARD, null);
            // If the saved id matches none of the returned cards, it is removed, so the second
            // preference read below yields null and the view picks its own default; for example, a
            // saved "c7" with cards "c1" and "c2" is cleared.
            if (savedCardId != null) {
                boolean contains = false;
                for (Card card : cards) {
                    if (card.getId().equals(savedCardId)) {
                        contains = true;
                    }
                }
                if (!contains) {
                    preferences.remove(LAST_TIME_SELECTED_CARD);
                }
            }
            Account account = accountProvider.getAccount();
            // A missing account passes a null code to the currency lookup.
            view.showCards(
                    cards,
                    preferences.getString(LAST_TIME_SELECTED_CARD, null),
                    Currency.Companion.findByCode(account != null ? account.getCurrencyCode() : null));
        });
    }

    public void withdraw(String rawAmount, String selectedCardId) {
        if (submitting) {
            return;
        }
        // Checks run in order: blank amount, then unparsable, then zero, and each shows a field
        // error and stops. "12.5" or "abc" fail parsing, and after parsing only an exact 0 is
        // rejected.
        if (StringUtils.isBlank(rawAmount)) {
            view.showFieldError(R.string.error_amount_empty);
            return;
        }
        long amount;
        try {
            amount = Long.parseLong(rawAmount);
        } catch (NumberFormatException e) {
            view.showFieldError(R.string.error_amount_invalid);
            return;
        }
        if (amount == 0) {
            view.showFieldError(R.string.error_amount_invalid);
            return;
        }
        view.clearFieldError();
        // With no card chosen, the progress label is shown instead of sending; the screen hides it
        // again once a card is picked.
        if (StringUtils.isBlank(selectedCardId)) {
            view.setProgressVisible(true);
            return;
        }
        view.setProgressVisible(false);
        view.showContent();
        // Set before the call so further taps and back presses are ignored until the callback
        // resets it.
        submitting = true;
        // The card id goes in the card slot and the third argument stays null.
        service.writeOff(amount, selectedCardId, null, response -> {
            view.hideContent();
            // Reset at the start of the callback so every outcome (success, server message or
            // generic error) reopens the screen for input.
            submitting = false;
            if (response.success) {
                // Only a successful write-off records the card as the default for the next visit.
                preferences.putString(LAST_TIME_SELECTED_CARD, selectedCardId);
                view.showToast(R.string.withdrawal_requested);
                view.finishWithReload();
            } else if (response.errorMessage != null) {
                view.showToastMessage(response.errorMessage);
            } else {
                view.showErrorToast(R.string.error_generic);
            }
        });
    }

    private void refreshBalance() {
        Account account = accountProvider.getAccount();
        if (account != null) {
            // The balance is divided by 100.0 before formatting, so 12345 is passed as 123.45.
            view.setBalance(DecimalFormatter.formatWithUnitPrefix(
                    account.getBalance() / 100.0, ""));
        } else {
            view.setBalance("");
        }
    }

    /**
     * Null-object view: every method is empty, so presenter calls made while no screen is attached
     * do nothing.
     */
    private class EmptyCardView implements CardView2 {
        @Override public void setBalance(String formattedBalance) {}
        @Override public void clearFieldError() {}
        @Override public void showFieldError(int errorMessageResId) {}
        @Override public void setProgressVisible(boolean visible) {}
        @Override public void hideContent() {}
        @Override public void showContent() {}
        @Override public void showErrorToast(int errorMessageResId) {}
        @Override public void showToastMessage(String message) {}
        @Override public void showToast(int messageResId) {}
        @Override public void finishWithReload() {}
        @Override public void showCards(List<Card> payment_cards, String selectedId, Currency currency) {}
        @Override public void exitScreen() {}
    }

    /**
     * Contract the withdrawal screen implements; the presenter calls it directly and from service
     * callbacks.
     */
    public interface CardView2 {
        void setBalance(String formattedBalance);
        void clearFieldError();
        void showFieldError(@StringRes int errorMessageResId);
        void setProgressVisible(boolean visible);
        void hideContent();
        void showContent();
        void showErrorToast(@StringRes int errorMessageResId);
        void showToastMessage(String message);
        void showToast(@StringRes int messageResId);
        void finishWithReload();
        void showCards(List<Card> payment_cards, String selectedId, Currency currency);
        void exitScreen();
    }
}

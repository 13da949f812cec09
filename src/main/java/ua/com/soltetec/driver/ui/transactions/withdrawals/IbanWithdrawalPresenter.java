/*
 * Lets the user withdraw balance to an entry from their IBAN list, in the same way as the card
 * presenter. Attach shows the balance and loads the list, the last successfully used id is
 * restored from preferences if it is still present, and a submitting flag gates repeat submissions
 * and back navigation. The user can also add an entry: the profile's country code decides which
 * argument of the create request carries the typed value, and the list reloads when creation
 * succeeds. A hideSelector flag, passed at attach, lets a withdrawal go ahead without a chosen id.
 */
package ua.com.soltetec.driver.ui.transactions.withdrawals;

import androidx.annotation.StringRes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ua.com.soltetec.countrydata.Country;
import ua.com.soltetec.countrydata.Currency;
import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.core.Account;
import ua.com.soltetec.driver.core.api.dto.Iban;
import ua.com.soltetec.driver.core.api.dto.IbanDto;
import ua.com.soltetec.driver.core.services.IPreferences;
import ua.com.soltetec.driver.core.services.OrderService;
import ua.com.soltetec.driver.core.services.ProfileService;
import ua.com.soltetec.driver.utils.DecimalFormatter;
import ua.com.soltetec.driver.utils.StringUtils;

public class IbanWithdrawalPresenter {

    /**
     * Preferences key for the id used in the last successful withdrawal.
     */
    private static final String LAST_TIME_SELECTED_IBAN = "last_time_selected_iban";

    private OrderService service;
    private IPreferences preferences;
    private ProfileService accountProvider;

    private IbanView view;
    private boolean submitting;
    /**
     * Set by attach; when true, a blank selected id no longer stops withdraw.
     */
    private boolean hideSelector;

    public IbanWithdrawalPresenter(OrderService service, IPreferences preferences,
                               ProfileService accountProvider) {
        this.service = service;
        this.preferences = preferences;
        this.accountProvider = accountProvider;
        this.view = new EmptyIbanView();
    }

    public IbanWithdrawalPresenter attach(IbanView view, boolean hideSelector) {
        this.view = view;
        // Stored before the list loads so the flag is in place for any later withdraw.
        this.hideSelector = hideSelector;
        refreshBalance();
        loadIbans();
        return this;
    }

    public IbanWithdrawalPresenter detach(IbanView view) {
        if (this.view == view) {
            this.view = new EmptyIbanView();
        }
        return this;
    }

    public void hideProgress() {
        view.setProgressVisible(false);
    }

    public void handleBack() {
        if (!submitting) {
            view.exitScreen();
        }
    }

    public void loadIbans() {
        service.loadIbans(response -> {
            // An unsuccessful or dataless response keeps the current list.
            if (!response.success || response.data == null) {
                return;
            }
            // The response data is cast to IbanDto and its items are copied into a mutable list.
            IbanDto ibanDto = (IbanDto) response.data;
            List<Iban> ibans = new ArrayList<>();
            Collections.addAll(ibans, ibanDto.getItems());
            String savedIbanId = preferences.getString(LAST_TIME_SELECTED_IBAN, null);
            // A saved id that is absent from the returned items is removed, so the view receives
            // null and falls back to its own default.
            if (savedIbanId != null) {
                boolean contains = false;
                for (Iban iban : ibans) {
                    if (iban.getId().equals(savedIbanId)) {
                        contains = true;
                    }
                }
                if (!contains) {
                    preferences.remove(LAST_TIME_SELECTED_IBAN);
                }
            }
            Account account = accountProvider.getAccount();
            view.showIbans(
                    ibans,
                    preferences.getString(LAST_TIME_SELECTED_IBAN, null),
                    Currency.Companion.findByCode(account != null ? account.getCurrencyCode() : null));
        });
    }

    /**
     * Returns false when the profile has no country, so a missing country is handled like Ukraine;
     * any code other than "UA" counts as outside.
     */
    public boolean isOutsideUkraine() {
        Country country = accountProvider.getCountry();
        if (country == null) {
            return false;
        }
        return !country.getCode().equals("UA");
    }

    public void addIban(String value) {
        // Outside Ukraine the typed value goes into the first text argument, otherwise into the
        // second; the remaining text arguments are empty and the flag is false.
        if (isOutsideUkraine()) {
            service.createIban(value, "", "", false, response -> {
                // Only a successful response that carries data triggers a reload; failures are
                // silent.
                if (response.success && response.data != null) {
                    loadIbans();
                }
            });
        } else {
            service.createIban("", value, "", false, response -> {
                if (response.success && response.data != null) {
                    loadIbans();
                }
            });
        }
    }

    public void withdraw(String rawAmount, String selectedIbanId) {
        if (submitting) {
            return;
        }
        // Same checks as the card flow: blank, then unparsable, then zero, each ending with a
        // field error.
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
        // With the selector shown, a blank id shows the progress label and stops; with it hidden,
        // the request goes on with whatever id was passed, including null or blank.
        if (StringUtils.isBlank(selectedIbanId) && !hideSelector) {
            view.setProgressVisible(true);
            return;
        }
        view.setProgressVisible(false);
        view.showContent();
        submitting = true;
        // The IBAN id goes in the third argument and the card slot stays null.
        service.writeOff(amount, null, selectedIbanId, response -> {
            view.hideContent();
            // Cleared before branching so every outcome lets the user try again or leave.
            submitting = false;
            if (response.success) {
                // Stores the id that was used, making it the default the next time the list loads.
                preferences.putString(LAST_TIME_SELECTED_IBAN, selectedIbanId);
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
            // The balance is divided by 100.0, so for example 250 becomes 2.5 for formatting.
            view.setBalance(DecimalFormatter.formatWithUnitPrefix(
                    account.getBalance() / 100.0, ""));
        } else {
            view.setBalance("");
        }
    }

    /**
     * Do-nothing view used before attach and after detach, so late callbacks change nothing.
     */
    private class EmptyIbanView implements IbanView {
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
        @Override public void showIbans(List<Iban> ibans, String selectedId, Currency currency) {}
        @Override public void exitScreen() {}
    }

    /**
     * Screen contract; showIbans receives the list, the saved id or null, and the account
     * currency.
     */
    public interface IbanView {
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
        void showIbans(List<Iban> ibans, String selectedId, Currency currency);
        void exitScreen();
    }
}

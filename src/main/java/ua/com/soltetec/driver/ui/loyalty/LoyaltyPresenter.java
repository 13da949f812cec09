/*
 * Drives a three-page loyalty screen, saving the name of the last shown page in preferences and
 * fetching the driver's total reward. attach stores the view, sends the reward request and then
 * shows the given page or restores the saved one. detach clears the view, and each view call is
 * skipped while the view is null. The reward callback only stores the value; it reaches the view
 * when updateCurrencySymbol is called, paired with the account's currency symbol.
 */
package ua.com.soltetec.driver.ui.loyalty;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ua.com.soltetec.countrydata.Currency;
import ua.com.soltetec.driver.DriverApplication;
import ua.com.soltetec.driver.core.Account;
import ua.com.soltetec.driver.core.api.ApiSender;
import ua.com.soltetec.driver.core.api.DriverRequest;
import ua.com.soltetec.driver.core.api.dto.challenges.TotalReward;
import ua.com.soltetec.driver.core.services.IPreferences;
import ua.com.soltetec.driver.core.services.ProfileService;

public final class LoyaltyPresenter {

    public static final Companion Companion = new Companion();

    /**
     * Preference key whose value is the enum name of the last page shown, for example "TASK".
     */
    private static final String LAST_PAGE_KEY = "LoyaltyProgram.LAST_PAGE_KEY";

    private final IPreferences preferences;
    private final ApiSender requestSender;
    private final ProfileService accountService;

    @Nullable private LoyaltyView view;
    /**
     * Reward in major currency units after dividing by 100; null until a request succeeds, or when
     * the server's total is null.
     */
    private @Nullable Double totalReward;

    /**
     * Creates the presenter.
     */
    public LoyaltyPresenter(@NonNull IPreferences preferences,
                            @NonNull ApiSender requestSender,
                            @NonNull ProfileService accountService) {
        this.preferences = preferences;
        this.requestSender = requestSender;
        this.accountService = accountService;
    }

    // ---------- Attachment ----------

    /**
     * Attaches the view; the page is left out when bit 2 of {@code mask} is set.
     */
    public static void attachWithDefaults(LoyaltyPresenter presenter, LoyaltyView view, LoyaltyPage initialPage, int mask, Object marker) {
        // Example: mask 2 or 3 has bit 2 set, so the saved page is restored; mask 0 or 1 shows
        // initialPage.
        presenter.attach(view, (mask & 2) != 0 ? null : initialPage);
    }

    /**
     * Attaches the view. If {@code initialPage} is {@code null}, the last used page is restored
     * from persisted preferences.
     */
    public void attach(@NonNull LoyaltyView view, @Nullable LoyaltyPage initialPage) {
        this.view = view;
        // A new reward request is sent on every attach.
        requestTotalReward();

        if (initialPage == null) {
            restoreLastPage();
        } else {
            showPage(initialPage);
        }
    }

    public void detach() {
        view = null;
    }

    // ---------- Actions ----------

    public void showPage(@NonNull LoyaltyPage page) {
        // Saved before rendering, so the choice is remembered even when no view is attached.
        preferences.putString(LAST_PAGE_KEY, page.name());

        if (view != null) {
            view.renderPage(page);
        }

        if (page == LoyaltyPage.ACHIEVEMENT) {
            // Logged each time ACHIEVEMENT is shown, whether or not a view is attached.
            DriverApplication.getInstance().logTrackedEvent("legacy_achievements_banner_shown", "", "", "");
        }
    }

    /**
     * Shows the total reward with the account's currency symbol on the view.
     */
    public void updateCurrencySymbol() {
        Account account = accountService.getAccount();
        String currencyCode = account != null ? account.getCurrencyCode() : null;
        // The currency code is null when there is no account, and that null goes to findByCode
        // unchanged.
        String symbol = Currency.Companion.findByCode(currencyCode).getSymbol();

        if (view != null) {
            view.showTotalReward(totalReward, symbol);
        }
    }

    // ---------- Internal ----------

    private void requestTotalReward() {
        requestSender.send(
                new DriverRequest.GetTotalReward(),
                (request, response) -> {
                    if (response != null && response.isSuccess()) {
                        // The cast assumes a successful response carries a TotalReward.
                        Number total = ((TotalReward) response.getData()).getTotal();
                        // Example: a total of 12345 becomes 123.45; an unsuccessful or null
                        // response leaves the previous value unchanged.
                        totalReward = total != null ? Double.valueOf(total.doubleValue() / 100.0) : null;
                    }
                }
        );
    }

    private void restoreLastPage() {
        // With no saved key nothing is rendered, so the view keeps whatever it shows.
        if (!preferences.contains(LAST_PAGE_KEY)) {
            return;
        }

        LoyaltyPage page = null;
        try {
            // valueOf throws IllegalArgumentException for a stored name that matches no constant,
            // which leaves page null.
            page = LoyaltyPage.valueOf(preferences.getString(LAST_PAGE_KEY));
        } catch (IllegalArgumentException ignore) {
            // keep null so no page is rendered
        }

        // Unlike showPage, a restored page is neither saved again nor logged.
        if (page != null && view != null) {
            view.renderPage(page);
        }
    }

    // ---------- Nested types ----------

    public interface LoyaltyView {
        void showTotalReward(@Nullable Double totalReward, @NonNull String currencySymbol);

        void renderPage(@NonNull LoyaltyPage page);
    }

    public enum LoyaltyPage {
        PROMOTION,
        TASK,
        ACHIEVEMENT
    }

    public static final class Companion {
        private Companion() {
        }
    }
}

/*
 * Loads driver challenges from the API into an in-memory list and drives a list screen through
 * View2 callbacks. attach registers for broadcasts, requests the first page and resolves the
 * account currency; detach unregisters and drops the view. In sorted mode a single request fetches
 * everything and sorts it by stop date; otherwise loadMore pages through using nextOffset until an
 * empty page sets it to null. loadChallengeDetails sends a reward request, replaces the item at
 * its position and posts a ChallengeCompletedEvent with an icon, message and formatted value,
 * while a ChallengeSelectedEvent swaps in a copy of a matching item.
 */
package challenges;

import app.ui.BasePresenter;

import challenge.Challenge;

import events.ChallengeCompletedEvent;
import events.ChallengeSelectedEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import ua.com.soltetec.countrydata.Currency;
import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.core.Account;
import ua.com.soltetec.driver.core.BrandingLevel;
import ua.com.soltetec.driver.core.api.ApiRequest;
import ua.com.soltetec.driver.core.api.ApiResponse;
import ua.com.soltetec.driver.core.api.DriverRequest;
import ua.com.soltetec.driver.core.api.dto.challenges.ChallengeDto;
import ua.com.soltetec.driver.core.api.dto.challenges.ChallengesDto;
import ua.com.soltetec.driver.core.api.ApiSender;
import ua.com.soltetec.driver.core.models.challenges.ChallengeConfigRewardType;
import ua.com.soltetec.driver.core.services.IBroadcast;
import ua.com.soltetec.driver.core.services.ProfileService;
import ua.com.soltetec.driver.utils.DecimalFormatter;

public final class ChallengePresenter extends BasePresenter {
    public interface View2 {
        void hideProgress();
        void onChallengeChanged(int position);
        void onDataChanged();
        void openChallenge(ChallengeAdapter.ChallengeItem item);
        void setRefreshing(boolean refreshing);
        void showLoadingState(int messageId, boolean loading, int retryAction);
        void showMessage(String message, boolean loading, int retryAction);
    }

    private final IBroadcast broadcast;
    private final ApiSender requestSender;
    private final ProfileService accountService;
    /**
     * Set when a page request is sent and cleared in onPageLoaded; reward requests do not change
     * it.
     */
    private boolean loading;
    /**
     * Overwritten in attach; chooses between one full sorted load and paged loading.
     */
    private boolean sorted = true;

    /**
     * Forwards error resources from the base class to the view with a retry action; nothing is
     * shown once detached.
     */
    @Override  // app.ui.BasePresenter
    protected void onErrorResource(int textId, boolean visible) {
        View2 view = this.view;
        if (view != null) {
            view.showLoadingState(textId, visible, R.string.retry);
        }
    }

    @Override  // app.ui.BasePresenter
    protected void onError(String message, boolean closeable) {
        View2 view = this.view;
        if (view == null) {
            return;
        }
        view.showMessage(message, closeable, R.string.retry);
    }

    /**
     * Page index to request next, raised by one for each non-empty page; null means no further
     * pages, which turns loadMore into a no-op.
     */
    private Integer nextOffset = 0;
    /**
     * Starts as the default currency and is replaced in attach by the account's currency; getItem
     * pairs it with each item.
     */
    private Currency currency;
    private View2 view;
    /**
     * Backing list for the adapter; its indexes are the positions passed to onChallengeChanged.
     */
    private final List challenges;

    public ChallengePresenter(ApiSender requestSender, IBroadcast broadcast, ProfileService accountService) {
        Intrinsics.checkNotNullParameter(requestSender, "requestSender");
        Intrinsics.checkNotNullParameter(broadcast, "broadcast");
        Intrinsics.checkNotNullParameter(accountService, "accountService");
        this.requestSender = requestSender;
        this.broadcast = broadcast;
        this.accountService = accountService;
        this.currency = Currency.Companion.getDefault();
        this.challenges = new ArrayList();
    }

    /**
     * onlySorted picks the loading mode for this attachment; items already in the list are not
     * cleared.
     */
    public final void attach(View2 view, boolean onlySorted) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
        this.sorted = onlySorted;
        // Registration happens before the request, so a ChallengeSelectedEvent can arrive while
        // the list is still empty; it then finds no match and is ignored.
        this.broadcast.register(this);
        reloadFirstPage();
        loadCurrency();
    }

    /**
     * Responses arriving after detach still update the list but skip every view callback because
     * view is null.
     */
    public final void detach() {
        this.broadcast.unregister(this);
        this.view = null;
    }

    private final void loadCurrency() {
        String currencyCode;
        Account account = this.accountService.getAccount();
        // A missing account or currency code is passed to findByCode as null, which decides the
        // fallback.
        if (account == null || (currencyCode = account.getCurrencyCode()) == null) {
            currencyCode = null;
        }
        this.currency = Currency.Companion.findByCode(currencyCode);
    }

    /**
     * Requests with refresh false, so existing items are kept and the new page is appended.
     */
    private final void reloadFirstPage() {
        View2 view = this.view;
        if (view != null) {
            view.setRefreshing(false);
        }
        requestPage(false);
    }

    private final void requestPage(boolean refresh) {
        // Sorted mode loads everything at once; otherwise pages of 25 are requested.
        DriverRequest.GetChallenges request = this.sorted ? new DriverRequest.GetChallenges(true, 0, Integer.MAX_VALUE) : new DriverRequest.GetChallenges(false, this.nextOffset, 25);
        // Cleared only when the callback runs, whatever the outcome of the request.
        this.loading = true;
        this.requestSender.send(request, (apiRequest, apiResponse) -> onPageLoaded(this, refresh, apiRequest, apiResponse));
    }

    /**
     * Hides progress and clears loading on every response, but only a successful one changes the
     * list; a failed page request shows nothing here.
     */
    private static final void onPageLoaded(ChallengePresenter this$0, boolean refresh, ApiRequest apiRequest, ApiResponse apiResponse) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        View2 view = this$0.view;
        if (view != null) {
            view.hideProgress();
        }
        this$0.loading = false;
        if (apiResponse != null && apiResponse.isSuccess()) {
            List<ChallengeDto> items = ((ChallengesDto) apiResponse.getData()).getItems();
            // A success without an item list leaves nextOffset and the list unchanged and does not
            // notify the view.
            if (items == null) {
                return;
            }
            // Null DTOs and DTOs whose toModel returns null are dropped, e.g. 25 items with 2
            // nulls give 23 models.
            Collection nonNullItems = new ArrayList();
            for (ChallengeDto element : items) {
                if (element != null) {
                    nonNullItems.add(element);
                }
            }
            List models = new ArrayList();
            for (Object item : nonNullItems) {
                ChallengeDto dto = (ChallengeDto) item;
                Challenge challenge = dto == null ? null : dto.toModel();
                if (challenge != null) {
                    models.add(challenge);
                }
            }

            Integer next;
            // An empty page, or any sorted load, ends paging: offset 2 with a non-empty page
            // becomes 3, and with an empty page becomes null.
            if (!models.isEmpty() && !this$0.sorted) {
                Integer num = this$0.nextOffset;
                next = Integer.valueOf((num != null ? num : 0) + 1);
            } else {
                next = null;
            }
            this$0.nextOffset = next;

            // Clearing waits for a successful response, so a failed refresh keeps the old items on
            // screen.
            if (refresh) {
                this$0.challenges.clear();
            }

            Collection pageItems = models;
            // Only this batch is sorted before appending; items already in the list are not
            // re-sorted.
            if (this$0.sorted) {
                pageItems = CollectionsKt.sortedWith(models, new ChallengeComparator());
            }
            this$0.challenges.addAll(pageItems);
            View2 view2 = this$0.view;
            if (view2 != null) {
                view2.onDataChanged();
            }
        }
    }

    /**
     * Wraps the stored challenge with the current currency on each call; i must be below
     * getItemCount.
     */
    public final ChallengeAdapter.ChallengeItem getItem(int i) {
        return new ChallengeAdapter.ChallengeItem((Challenge) this.challenges.get(i), this.currency);
    }

    public final int getItemCount() {
        return this.challenges.size();
    }

    /**
     * The result is written back at position, so that index must still hold the same challenge
     * when the response arrives.
     */
    public final void loadChallengeDetails(Challenge challenge, int position) {
        Intrinsics.checkNotNullParameter(challenge, "challenge");
        View2 view = this.view;
        if (view != null) {
            view.setRefreshing(false);
        }
        this.requestSender.send(new DriverRequest.TakeChallengeReward(challenge), (apiRequest, apiResponse) -> onChallengeDetailsLoaded(this, position, apiRequest, apiResponse));
    }

    /**
     * On success replaces the item, notifies the view and posts the completed event; on failure
     * shows the server's error message. Progress is hidden in both cases.
     */
    private static final void onChallengeDetailsLoaded(ChallengePresenter this$0, int position, ApiRequest apiRequest, ApiResponse apiResponse) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        View2 view2 = this$0.view;
        if (view2 != null) {
            view2.hideProgress();
        }
        if (apiResponse != null && apiResponse.isSuccess()) {
            Challenge challenge = ((ChallengeDto)apiResponse.getData()).toModel();
            this$0.challenges.set(position, challenge);
            View2 view3 = this$0.view;
            if (view3 != null) {
                view3.onChallengeChanged(position);
            }
            Currency.Companion companion = Currency.Companion;
            Account account = this$0.accountService.getAccount();
            // Currency symbol looked up again from the account here, not taken from the currency
            // field.
            String code = companion.findByCode(account == null ? null : account.getCurrencyCode()).getSymbol();
            // The commission message is kept for any reward type not matched below.
            int message = R.string.challenge_reward_commission;
            if (challenge.getConfigRewardType() == ChallengeConfigRewardType.Balance) {
                message = R.string.challenge_reward_balance;
            } else if (challenge.getConfigRewardType() == ChallengeConfigRewardType.GuaranteedIncome) {
                message = R.string.challenge_reward_guaranteed_income;
            } else if (challenge.getConfigRewardType() == ChallengeConfigRewardType.TemporaryBranding) {
                message = R.string.challenge_reward_branding;
            } else if (challenge.getConfigRewardType() == ChallengeConfigRewardType.TemporaryCommission) {
                message = R.string.challenge_reward_temporary_commission;
            }
            String text = null;
            switch (challenge.getConfigRewardType()) {
                case Balance: {
                    List stages = challenge.getStages();
                    Integer completedStages = challenge.getCompletedStages();
                    // Reads the stage for the last completed stage, treating null as 1: 3
                    // completed stages reads index 2, so completedStages must be between 1 and the
                    // stage count.
                    Challenge.ConfigStages lastStage = (Challenge.ConfigStages)stages.get((completedStages != null ? completedStages : 1) - 1);
                    Integer amount = lastStage.getAmount();
                    // Amounts are in hundredths, e.g. 12550 gives 125.5 before formatting with the
                    // symbol.
                    text = DecimalFormatter.formatTwoDecimalsWithUnit((double)(amount != null ? amount : 0) / 100.0, code);
                    break;
                }
                case GuaranteedIncome: {
                    List stages = challenge.getStages();
                    // Uses the final stage's amount minus income already earned, e.g. 50000 and
                    // 32000 give 500.0 - 320.0 = 180.0.
                    Integer amount = ((Challenge.ConfigStages)CollectionsKt.last(stages)).getAmount();
                    double currencyAmount = (double)(amount != null ? amount : 0) / 100.0;
                    Integer total = challenge.getTotalIncome();
                    text = DecimalFormatter.formatTwoDecimalsWithUnit(currencyAmount - (double)(total != null ? total : 0) / 100.0, code);
                    break;
                }
                case TemporaryCommission: {
                    List stages = challenge.getStages();
                    Integer completedStages = challenge.getCompletedStages();
                    Double commission = ((Challenge.ConfigStages)stages.get((completedStages != null ? completedStages : 1) - 1)).getCommission();
                    // A missing commission is formatted as 0.0.
                    text = DecimalFormatter.formatPercent(commission == null ? 0.0 : commission);
                    break;
                }
                case TemporaryBranding: {
                    List stages = challenge.getStages();
                    Integer completedStages = challenge.getCompletedStages();
                    Integer brandingLevel = ((Challenge.ConfigStages)stages.get((completedStages != null ? completedStages : 1) - 1)).getBranding();
                    // Levels 0 to 3 map to bronze, silver, gold and platinum by enum name; null or
                    // any other level falls back to bronze.
                    if (brandingLevel != null && brandingLevel.intValue() == 0) {
                        text = BrandingLevel.BRONZE.name();
                    } else if (brandingLevel != null && brandingLevel.intValue() == 1) {
                        text = BrandingLevel.SILVER.name();
                    } else if (brandingLevel != null && brandingLevel.intValue() == 2) {
                        text = BrandingLevel.GOLD.name();
                    } else if (brandingLevel != null && brandingLevel.intValue() == 3) {
                        text = BrandingLevel.PLATINUM.name();
                    } else {
                        text = BrandingLevel.BRONZE.name();
                    }
                    break;
                }
                // Remaining reward types show the potential commission in hundredths, with null
                // counted as 0.
                default: {
                    Integer potentialCommission = challenge.getPotentialCommission();
                    text = DecimalFormatter.formatTwoDecimalsWithUnit((double)(potentialCommission == null ? 0 : potentialCommission.intValue()) / 100.0, code);
                    break;
                }
            }

            // Branding rewards pick their icon by branding level; other rewards use the type's icon.
            int icon;
            if (challenge.getConfigRewardType() == ChallengeConfigRewardType.TemporaryBranding) {
                List stages = challenge.getStages();
                Integer completedStages = challenge.getCompletedStages();
                Challenge.ConfigStages rewardParams = (Challenge.ConfigStages)stages.get((completedStages != null ? completedStages : 1) - 1);
                Integer branding = rewardParams.getBranding();
                // Bronze is the starting value, so level 0, null and unknown levels all keep it.
                icon = R.drawable.ic_branding_bronze;
                if (branding != null && branding.intValue() == 1) {
                    icon = R.drawable.ic_branding_silver;
                } else if (branding != null && branding.intValue() == 2) {
                    icon = R.drawable.ic_branding_gold;
                } else if (branding != null && branding.intValue() == 3) {
                    icon = R.drawable.ic_branding_platinum;
                }
            } else {
                icon = challenge.getConfigRewardType().getIcon();
            }

            // The event carries the icon, the message resource and the formatted text; its second
            // argument is null.
            this$0.broadcast.post(new ChallengeCompletedEvent(icon, null, message, text));
            return;
        } else {
            if (apiResponse != null) {
                String errorMessage = apiResponse.getErrorMessage();

                // A failure without a message, or a null response, shows nothing to the user.
                if (errorMessage == null) return;

                this$0.onError(errorMessage, false);
            }
        }
    }

    /**
     * Runs on the main thread and matches by equal description and title, not by identity; the
     * first match wins.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(ChallengeSelectedEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");

        int index = -1;

        Iterator it = this.challenges.iterator();
        // Counts items passed so far, so it equals the matching item's index when the loop breaks.
        int useLen = 0;

        while (it.hasNext()) {
            Challenge x = (Challenge)it.next();

            if(Intrinsics.areEqual(x.getDescription(), event.challenge.getDescription()) && Intrinsics.areEqual(x.getTitle(), event.challenge.getTitle())) {
                index = useLen;
                break;
            } else {
                ++useLen;
            }
        }

        if(index != -1) {
            List list = this.challenges;
            Challenge found = event.challenge;
            Intrinsics.checkNotNullExpressionValue(found, "event.challenge");
            // Store a copy of the updated challenge in place of the old one.
            list.set(index, Challenge.copy$default(found, null, null, null, null, null, null, null, null, null, false, false, null, null, null,
                    null, null, null, null, null, null, null, null, false, null, false, 33554431, null));
            // The view is told only the changed position, not the whole list.
            View2 view = this.view;
            if (view != null) {
                view.onChallengeChanged(index);
            }
        }
    }

    /**
     * Reflects page requests only, not reward requests.
     */
    public final boolean isLoading() {
        return this.loading;
    }

    /**
     * Does nothing after the last page or after a sorted load, because both leave nextOffset null.
     */
    public final void loadMore() {
        if (this.nextOffset == null) {
            return;
        }
        View2 view = this.view;
        if (view != null) {
            view.setRefreshing(false);
        }
        requestPage(false);
    }

    /**
     * Resets to the first page and requests with refresh true, so the list is replaced only once
     * that response succeeds.
     */
    public final void refresh() {
        View2 view = this.view;
        if (view != null) {
            view.setRefreshing(true);
        }
        this.nextOffset = 0;
        requestPage(true);
    }

    /**
     * Passes the item straight to the view without any request.
     */
    public final void onItemClicked(ChallengeAdapter.ChallengeItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        View2 view = this.view;
        if (view != null) {
            view.openChallenge(item);
        }
    }
}

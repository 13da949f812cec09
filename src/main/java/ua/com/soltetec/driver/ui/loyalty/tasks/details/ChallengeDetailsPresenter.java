/*
 * Sends a take-reward request for a challenge and turns the returned challenge into a reward
 * description: a string resource, a formatted value and an icon. It then posts a completed event
 * and a selected event on the broadcast and shows an updated copy of the page item. attachView
 * must run first, because it supplies the view, the item that gets copied and the animate flag.
 * Every view call is guarded, so nothing is shown while no view is attached. Error text goes to
 * the view with the retry string as its title.
 */
package ua.com.soltetec.driver.ui.loyalty.tasks.details;

import app.ui.BasePresenter;

import kotlin.collections.CollectionsKt;

import challenge.Challenge;

import challenges.ChallengeAdapter;

import events.ChallengeCompletedEvent;
import events.ChallengeSelectedEvent;

import java.util.List;

import ua.com.soltetec.countrydata.Currency;
import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.core.Account;
import ua.com.soltetec.driver.core.BrandingLevel;
import ua.com.soltetec.driver.core.api.ApiRequest;
import ua.com.soltetec.driver.core.api.ApiResponse;
import ua.com.soltetec.driver.core.api.ApiSender;
import ua.com.soltetec.driver.core.api.DriverRequest;
import ua.com.soltetec.driver.core.api.dto.challenges.ChallengeDto;
import ua.com.soltetec.driver.core.models.challenges.ChallengeConfigRewardType;
import ua.com.soltetec.driver.core.services.IBroadcast;
import ua.com.soltetec.driver.core.services.ProfileService;
import ua.com.soltetec.driver.utils.DecimalFormatter;

public final class ChallengeDetailsPresenter
        extends BasePresenter {
    private final IBroadcast broadcast;
    private final ProfileService accountService;

    public interface ChallengeDetailsView {
        void showDetails(ChallengeAdapter.ChallengeItem item, boolean animate);

        void showLoading();

        void hideLoading();

        void showError(String message, boolean flag, int titleRes);

        void showErrorRes(int messageRes, boolean flag, int titleRes);
    }

    private final ApiSender requestSender;
    private ChallengeDetailsView view;
    /**
     * Item given to attachView. On success it is copied with only the challenge swapped, so its
     * other fields carry over to the refreshed page.
     */
    private ChallengeAdapter.ChallengeItem pageData;
    /**
     * Starts as true and keeps that value until attachView overrides it.
     */
    private boolean animate;

    public ChallengeDetailsPresenter(ApiSender requestSender, IBroadcast broadcast, ProfileService accountService) {
        this.requestSender = requestSender;
        this.broadcast = broadcast;
        this.accountService = accountService;
        this.animate = true;
    }

    /**
     * Passes errors given as resource ids to the view, always with the retry string as the title
     * resource; nothing happens while no view is attached.
     */
    @Override
    protected void onErrorResource(int messageRes, boolean flag) {
        ChallengeDetailsView currentView = this.view;
        if (currentView != null) {
            currentView.showErrorRes(messageRes, flag, R.string.retry);
        }

    }

    @Override
    protected void onError(String message, boolean flag) {
        ChallengeDetailsView currentView = this.view;
        if (currentView != null) {
            currentView.showError(message, flag, R.string.retry);
        }

    }

    /**
     * Must run before loadChallenge, or the loading indicator and the result have no view to reach
     * and the copy starts from a null item.
     */
    public final void attachView(ChallengeDetailsView view, ChallengeAdapter.ChallengeItem data, boolean animate) {
        this.view = view;
        this.pageData = data;
        this.animate = animate;
    }

    public final void loadChallenge(Challenge challenge) {
        ChallengeDetailsView currentView = this.view;
        if (currentView != null) {
            currentView.showLoading();
        }

        // The lambda passes this presenter explicitly because the handler is static and reads the
        // view, page data and services through that argument.
        this.requestSender.send(new DriverRequest.TakeChallengeReward(challenge), (request, response) -> onChallengeLoaded(this, request, response));
    }

    /**
     * Hides loading first, so the indicator clears on both success and failure, and then builds
     * the reward text and icon from the challenge the server returned.
     */
    private static final void onChallengeLoaded(ChallengeDetailsPresenter this$0, ApiRequest request, ApiResponse response) {
        ChallengeDetailsView currentView = this$0.view;
        if (currentView != null) {
            currentView.hideLoading();
        }

        if (response != null && response.isSuccess()) {
            Challenge resultChallenge = ((ChallengeDto) response.getData()).toModel();
            Account account = this$0.accountService.getAccount();
            // With no account, the currency lookup gets a null code; whatever currency comes back
            // supplies the symbol for the amount strings below.
            String symbol = Currency.Companion.findByCode(account != null ? account.getCurrencyCode() : null).getSymbol();
            int resId;
            String rewardString;
            if (resultChallenge.getConfigRewardType() == ChallengeConfigRewardType.Balance) {
                resId = R.string.challenge_reward_balance;
                List stages = resultChallenge.getStages();
                Integer completedStages = resultChallenge.getCompletedStages();
                // The stage is picked by the completed count minus one, and a null count counts as
                // 1: completedStages 3 reads stages[2], and null reads stages[0].
                Integer amount = ((Challenge.ConfigStages) stages.get((completedStages != null ? completedStages : 1) - 1)).getAmount();
                // Amounts are stored in hundredths, so an amount of 1250 is formatted as 12.50
                // with the currency symbol; a null amount shows 0.
                rewardString = DecimalFormatter.formatTwoDecimalsWithUnit(amount != null ? (double) amount.intValue() / (double) 100 : 0.0D, symbol);
            } else if (resultChallenge.getConfigRewardType() == ChallengeConfigRewardType.GuaranteedIncome) {
                resId = R.string.challenge_reward_guaranteed_income;
                // The guaranteed amount is read from the stage that CollectionsKt.first returns, not from the
                // completed stage.
                Integer amount = ((Challenge.ConfigStages) CollectionsKt.first(resultChallenge.getStages())).getAmount();
                double guaranteedAmount = amount != null ? (double) amount.intValue() / (double) 100 : 0.0D;
                Integer totalIncome = resultChallenge.getTotalIncome();
                // Integer division drops the fraction: a total income of 4599 gives 45. With a
                // stage amount of 10000 (100.0), the remaining value shown is 55.0.
                int earned = totalIncome != null ? totalIncome / 100 : 0;
                rewardString = DecimalFormatter.formatTwoDecimalsWithUnit(guaranteedAmount - (double) earned, symbol);
            } else if (resultChallenge.getConfigRewardType() == ChallengeConfigRewardType.TemporaryCommission) {
                resId = R.string.challenge_reward_temporary_commission;
                List stages = resultChallenge.getStages();
                Integer completedStages = resultChallenge.getCompletedStages();
                Double commission = ((Challenge.ConfigStages) stages.get((completedStages != null ? completedStages : 1) - 1)).getCommission();
                // The commission is formatted as a percentage as it stands, without dividing by
                // 100; null becomes 0.
                rewardString = DecimalFormatter.formatPercent(commission != null ? commission : 0.0D);
            } else if (resultChallenge.getConfigRewardType() == ChallengeConfigRewardType.TemporaryBranding) {
                resId = R.string.challenge_reward_branding;
                List brandingLevel = resultChallenge.getStages();
                Integer completedStages = resultChallenge.getCompletedStages();
                Integer branding = ((Challenge.ConfigStages) brandingLevel.get((completedStages != null ? completedStages : 1) - 1)).getBranding();
                // Maps branding codes to level names: 0 is bronze, 1 silver, 2 gold, 3 platinum,
                // and null or any other code falls back to bronze. The enum constant's name is
                // used as the displayed text.
                if (branding == null || branding.intValue() != 0) {
                    if (branding == null || branding.intValue() != 1) {
                        if (branding == null || branding.intValue() != 2) {
                            if (branding == null || branding.intValue() != 3) {
                                rewardString = BrandingLevel.BRONZE.name();
                            } else {
                                rewardString = BrandingLevel.PLATINUM.name();
                            }
                        } else {
                            rewardString = BrandingLevel.GOLD.name();
                        }
                    } else {
                        rewardString = BrandingLevel.SILVER.name();
                    }
                } else {
                    rewardString = BrandingLevel.BRONZE.name();
                }
            } else {
                // Any other reward type shows the potential commission, again in hundredths, so
                // 350 becomes 3.50.
                resId = R.string.challenge_reward_commission;
                Integer potentialCommission = resultChallenge.getPotentialCommission();
                rewardString = DecimalFormatter.formatTwoDecimalsWithUnit(
                        potentialCommission != null ? (double) potentialCommission.intValue() / 100 : 0.0D, symbol)
                ;
            }


            // branding rewards show the icon of the reached branding level
            int rewardIcon;
            // Uses the same stage index and the same 0 to 3 mapping as the reward text above, so
            // the icon and the level name always match; every other type takes its icon from the
            // reward type itself.
            if (resultChallenge.getConfigRewardType() == ChallengeConfigRewardType.TemporaryBranding) {
                List stages = resultChallenge.getStages();
                Integer completedStages = resultChallenge.getCompletedStages();
                Integer branding = ((Challenge.ConfigStages) stages.get((completedStages != null ? completedStages : 1) - 1)).getBranding();
                if (branding == null || branding.intValue() != 0) {
                    if (branding == null || branding.intValue() != 1) {
                        if (branding == null || branding.intValue() != 2) {
                            if (branding == null || branding.intValue() != 3) {
                                rewardIcon = R.drawable.ic_branding_bronze;
                            } else {
                                rewardIcon = R.drawable.ic_branding_platinum;
                            }
                        } else {
                            rewardIcon = R.drawable.ic_branding_gold;
                        }
                    } else {
                        rewardIcon = R.drawable.ic_branding_silver;
                    }
                } else {
                    rewardIcon = R.drawable.ic_branding_bronze;
                }
            } else {
                rewardIcon = resultChallenge.getConfigRewardType().getIcon();
            }

            // The completed event, carrying the icon, title resource and value, is posted before
            // the selected event that carries the refreshed challenge, and both are posted before
            // the page is redrawn.
            this$0.broadcast.post(new ChallengeCompletedEvent(rewardIcon, null, resId, rewardString));
            this$0.broadcast.post(new ChallengeSelectedEvent(resultChallenge));
            ChallengeDetailsView detailsView = this$0.view;
            if (detailsView != null) {
                // copy of the page data with only the challenge replaced
                detailsView.showDetails(ChallengeAdapter.ChallengeItem.copy$default(this$0.pageData, resultChallenge, null, 2, null), this$0.animate);
            }
        } else {
            // A null response, or a failed response with no message, shows nothing.
            String errorMessage = response != null ? response.getErrorMessage() : null;
            if (errorMessage != null) {
                // Passed with flag false, so the view shows the server's message with the retry
                // title.
                this$0.onError(errorMessage, false);
            }
        }

    }


}

/*
 * Holds one driver challenge as an immutable, serializable value: its configuration (status,
 * title, reward type, dates, stages, eligibility filter), the driver's progress totals and reward
 * flags, and a driver State that the filter is matched against. The constructor caches the first
 * stage's order count, and copy and copy$default rebuild an instance with some fields changed. The
 * *Set predicates check that a filter criterion and the matching State value are both present, the
 * *Matched predicates compare them, and hasFilter combines the *Set checks. iconRes, statusIconRes
 * and labelRes turn status, config status, moderation and reward flags into Android resource ids.
 * The nested DateFormatter, shared through Companion, renders dates as text in the default locale.
 */
package challenge;

import android.content.Context;

import kotlin.collections.CollectionsKt;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.core.models.challenges.ChallengeConfigRewardType;
import ua.com.soltetec.driver.core.models.challenges.ChallengeConfigStatus;
import ua.com.soltetec.driver.core.models.challenges.ChallengeStatus;
import ua.com.soltetec.driver.utils.DateUtils;

/**
 * equals, hashCode and toString cover all 25 constructor-supplied fields in the same order. They
 * leave out firstStageOrders, which is derived from configStages, so two instances with equal
 * stages always agree on it anyway.
 */
public final class Challenge implements Serializable {

    /**
     * Single shared formatter instance. DateFormatter's no-argument constructor is private, so
     * this marker-taking constructor, given null, is how it is built. DateFormatter has no fields,
     * so sharing it carries no state between calls.
     */
    public static final DateFormatter Companion = new DateFormatter((DefaultConstructorMarker) null);

    // Number of orders required by the first stage
    private final int firstStageOrders;
    private final ChallengeConfigStatus configStatus;
    private final ChallengeConfigRewardType configRewardType;
    private final ChallengeConfigRewardDetails challengeConfigRewardDetails;
    private final Date configStartDate;
    private final Date configStopDate;
    /**
     * Raw list whose elements are treated as ConfigStages: the constructor casts the first
     * element, and getStages returns the list typed as List<ConfigStages>.
     */
    private final List configStages;
    /**
     * May be null. Every *Set and *Matched predicate then returns false, and so does
     * isBrandingInFilter.
     */
    private final ConfigFilter configFilter;
    private final boolean configModeration;
    private final boolean isChallengeDone;
    private final Integer potentialCommission;
    private final Integer totalCommission;
    private final Integer totalIncome;
    private final Integer potentialBalance;
    /**
     * Nullable counters and money values are stored exactly as passed, with null meaning "not
     * provided". None of them is defaulted here.
     */
    private final Integer completedStages;
    private final Integer challengeConfigId;
    /**
     * Driver-side values compared against configFilter. When it is null, every filter predicate
     * returns false.
     */
    private final State state;
    /**
     * Read by labelRes to choose between the two suspended labels. Null is handled differently
     * from 0 there.
     */
    private final Integer completedOrders;
    private final ChallengeStatus status;
    /**
     * Guaranteed non-null by the constructor and copy checks, so hashCode can call
     * statusReason.hashCode() directly.
     */
    private final List statusReason;
    private final Integer reward;
    private final boolean isRewarded;
    private final Long rewarded;
    private final boolean showRewardButton;
    /**
     * Title and description are stored under shorter names than their configTitle and
     * configDescription parameters. toString prints them back under the parameter names.
     */
    private final String description;
    private final String title;

    /**
     * configStatus, configTitle, configDescription, configRewardType, configStages and
     * statusReason must be non-null; Intrinsics.checkNotNullParameter throws on null before any field is assigned. All
     * other reference arguments may be null.
     */
    public Challenge(ChallengeConfigStatus configStatus, String configTitle, String configDescription,
                     ChallengeConfigRewardType configRewardType, ChallengeConfigRewardDetails challengeConfigRewardDetails,
                     Date configStartDate, Date configStopDate, List configStages, ConfigFilter configFilter,
                     boolean configModeration, boolean isChallengeDone, Integer potentialCommission,
                     Integer totalCommission, Integer totalIncome, Integer potentialBalance,
                     Integer completedStages, Integer challengeConfigId, State state, Integer completedOrders,
                     ChallengeStatus status, List statusReason, Integer reward, boolean isRewarded,
                     Long rewarded, boolean showRewardButton) {
        Intrinsics.checkNotNullParameter(configStatus, "configStatus");
        Intrinsics.checkNotNullParameter(configTitle, "configTitle");
        Intrinsics.checkNotNullParameter(configDescription, "configDescription");
        Intrinsics.checkNotNullParameter(configRewardType, "configRewardType");
        Intrinsics.checkNotNullParameter(configStages, "configStages");
        Intrinsics.checkNotNullParameter(statusReason, "statusReason");
        // All assignments follow the null checks, so a rejected argument leaves no partly built
        // object.
        this.configStatus = configStatus;
        this.title = configTitle;
        this.description = configDescription;
        this.configRewardType = configRewardType;
        this.challengeConfigRewardDetails = challengeConfigRewardDetails;
        this.configStartDate = configStartDate;
        this.configStopDate = configStopDate;
        this.configStages = configStages;
        this.configFilter = configFilter;
        this.configModeration = configModeration;
        this.isChallengeDone = isChallengeDone;
        this.potentialCommission = potentialCommission;
        this.totalCommission = totalCommission;
        this.totalIncome = totalIncome;
        this.potentialBalance = potentialBalance;
        this.completedStages = completedStages;
        this.challengeConfigId = challengeConfigId;
        this.state = state;
        this.completedOrders = completedOrders;
        this.status = status;
        this.statusReason = statusReason;
        this.reward = reward;
        this.isRewarded = isRewarded;
        this.rewarded = rewarded;
        this.showRewardButton = showRewardButton;
        // Only the first stage is read.
        ConfigStages firstStage = (ConfigStages) CollectionsKt.firstOrNull(configStages);
        // Example: stages [ConfigStages(numOfOrders=15), ConfigStages(numOfOrders=40)] give 15.
        // Later stages never influence this value.
        Integer numOfOrders = firstStage != null ? firstStage.getNumOfOrders() : null;
        // No stage, or a stage with no order count, gives 0, so getFirstStageOrders is never null.
        this.firstStageOrders = numOfOrders != null ? numOfOrders.intValue() : 0;
    }

    /**
     * Builds a copy where each of the 25 parameters is guarded by one bit of mask, in declaration
     * order: bit 1 is configStatus, bit 2 is configTitle, and so on up to bit 16777216 for
     * showRewardButton. A set bit keeps the source challenge's field and a clear bit takes the
     * passed argument. For example, a mask with every bit set except 2 changes only the title. obj
     * is not read.
     */
    public static Challenge copy$default(

            Challenge challenge,
            ChallengeConfigStatus configStatus,
            String configTitle,
            String configDescription,
            ChallengeConfigRewardType configRewardType,
            ChallengeConfigRewardDetails challengeConfigRewardDetails,
            Date configStartDate,
            Date configStopDate,
            List configStages,
            ConfigFilter configFilter,
            boolean configModeration,
            boolean isChallengeDone,
            Integer potentialCommission,
            Integer totalCommission,
            Integer totalIncome,
            Integer potentialBalance,
            Integer completedStages,
            Integer challengeConfigId,
            State state,
            Integer completedOrders, ChallengeStatus status,
            List statusReason,
            Integer reward,
            boolean isRewarded,
            Long rewarded,
            boolean showRewardButton,
            int mask, Object obj) {
        ChallengeConfigStatus newConfigStatus = (mask & 1) != 0 ? challenge.configStatus : configStatus;
        String newTitle = (mask & 2) != 0 ? challenge.title : configTitle;
        String newDescription = (mask & 4) != 0 ? challenge.description : configDescription;
        ChallengeConfigRewardType newRewardType = (mask & 8) != 0 ? challenge.configRewardType : configRewardType;
        ChallengeConfigRewardDetails newRewardDetails = (mask & 16) != 0 ? challenge.challengeConfigRewardDetails : challengeConfigRewardDetails;
        Date newStartDate = (mask & 32) != 0 ? challenge.configStartDate : configStartDate;
        Date newStopDate = (mask & 64) != 0 ? challenge.configStopDate : configStopDate;
        List newStages = (mask & 128) != 0 ? challenge.configStages : configStages;
        ConfigFilter newFilter = (mask & 256) != 0 ? challenge.configFilter : configFilter;
        boolean newModeration = (mask & 512) != 0 ? challenge.configModeration : configModeration;
        boolean newChallengeDone = (mask & 1024) != 0 ? challenge.isChallengeDone : isChallengeDone;
        Integer newPotentialCommission = (mask & 2048) != 0 ? challenge.potentialCommission : potentialCommission;
        Integer newTotalCommission = (mask & 4096) != 0 ? challenge.totalCommission : totalCommission;
        Integer newTotalIncome = (mask & 8192) != 0 ? challenge.totalIncome : totalIncome;
        Integer newPotentialBalance = (mask & 16384) != 0 ? challenge.potentialBalance : potentialBalance;
        // Bits 32768 through 16777216 cover completedStages through showRewardButton inline. The
        // result passes through copy, which re-runs the null checks. The constructor then
        // recomputes firstStageOrders from the chosen stage list.
        return challenge.copy(newConfigStatus, newTitle, newDescription, newRewardType, newRewardDetails, newStartDate, newStopDate, newStages, newFilter, newModeration, newChallengeDone, newPotentialCommission, newTotalCommission, newTotalIncome, newPotentialBalance, (32768 & mask) != 0 ? challenge.completedStages : completedStages, (65536 & mask) != 0 ? challenge.challengeConfigId : challengeConfigId, (131072 & mask) != 0 ? challenge.state : state, (262144 & mask) != 0 ? challenge.completedOrders : completedOrders, (524288 & mask) != 0 ? challenge.status : status, (1048576 & mask) != 0 ? challenge.statusReason : statusReason, (2097152 & mask) != 0 ? challenge.reward : reward, (4194304 & mask) != 0 ? challenge.isRewarded : isRewarded, (8388608 & mask) != 0 ? challenge.rewarded : rewarded, (mask & 16777216) != 0 ? challenge.showRewardButton : showRewardButton);
    }

    /**
     * Only bit 2 of mask is read. When it is set, showFailed is replaced by false, while useStatus
     * is always forwarded as given. obj is not read.
     */
    public static Integer iconRes$default(Challenge challenge, boolean useStatus, boolean showFailed, int mask, Object obj) {
        return challenge.iconRes(useStatus, (mask & 2) != 0 ? false : showFailed);
    }

    /**
     * Same mask rule as iconRes$default, forwarding to labelRes.
     */
    public static Integer labelRes$default(Challenge challenge, boolean useStatus, boolean showFailed, int mask, Object obj) {
        return challenge.labelRes(useStatus, (mask & 2) != 0 ? false : showFailed);
    }

    /**
     * Same mask rule again, forwarding to statusIconRes. Keep all three helpers in step if the
     * default for showFailed changes.
     */
    public static Integer statusIconRes$default(Challenge challenge, boolean useStatus, boolean showFailed, int mask, Object obj) {
        return challenge.statusIconRes(useStatus, (mask & 2) != 0 ? false : showFailed);
    }

    /**
     * Fixed at construction. A copy with different stages yields a new instance with its own
     * recomputed value.
     */
    public final int getFirstStageOrders() {
        return this.firstStageOrders;
    }

    /**
     * Looks only at the filter and ignores state. It is true when the filter's branding list
     * contains the value 0, which autoboxes to Integer 0 for List.contains. It is false for a null
     * filter or a null branding list.
     */
    public final boolean isBrandingInFilter() {
        ConfigFilter configFilter = this.configFilter;
        if (configFilter != null) {
            List<Integer> branding = configFilter.getBranding();
            if (branding != null) {
                return branding.contains(0);
            }
        }
        return false;
    }

    /**
     * True only when state, its branding, configFilter and the filter's branding list are all
     * non-null and the list contains the state's value. Example: state branding 3 with filter
     * branding [1, 3] gives true, and with [] gives false.
     */
    public final boolean isBrandingMatched() {
        Number branding;
        State state = this.state;
        // The assignment inside the condition reads state.getBranding() once, and the null checks
        // short-circuit before intValue is called.
        if (!(state == null || (branding = state.getBranding()) == null)) {
            int intValue = branding.intValue();
            ConfigFilter configFilter = this.configFilter;
            if (configFilter != null) {
                List<Integer> brandingIds = configFilter.getBranding();
                if (brandingIds != null) {
                    // Re-boxing with Integer.valueOf makes List.contains compare with
                    // Integer.equals against the list's elements.
                    return brandingIds.contains(Integer.valueOf(intValue));
                }
            }
        }
        return false;
    }

    public final boolean isDone() {
        return this.isChallengeDone;
    }

    /**
     * Same shape as isBrandingMatched, using the state's active city. Example: cityIdActive 12
     * with cityIds [5, 12] gives true. A null state, city, filter or list gives false.
     */
    public final boolean isCityMatched() {
        Number cityIdActive;
        State state = this.state;
        if (!(state == null || (cityIdActive = state.getCityIdActive()) == null)) {
            int intValue = cityIdActive.intValue();
            ConfigFilter configFilter = this.configFilter;
            if (configFilter != null) {
                List<Integer> cityIds = configFilter.getCityIds();
                if (cityIds != null) {
                    return cityIds.contains(Integer.valueOf(intValue));
                }
            }
        }
        return false;
    }

    /**
     * Depot ids are strings compared through List.contains, which uses String.equals. They must
     * therefore match exactly, including case and whitespace.
     */
    public final boolean isDepotMatched() {
        String depotId;
        State state = this.state;
        if (!(state == null || (depotId = state.getDepotId()) == null)) {
            ConfigFilter configFilter = this.configFilter;
            if (configFilter != null) {
                List<String> depotIds = configFilter.getDepotIds();
                if (depotIds != null) {
                    return depotIds.contains(depotId);
                }
            }
        }
        return false;
    }

    /**
     * isRatingSet runs first, so by the time the comparison happens the filter, its rating, the
     * state and its rating are all non-null, and the real values are compared. Example: driver
     * rating 4.7 against a minimum of 4.5 gives true, and 4.4 gives false.
     */
    public final boolean isRatingMatched() {
        if (isRatingSet()) {
            State state = this.state;
            float minRating = 0.0f;
            float rating = (state == null || state.getRating() == null) ? 0.0f : state.getRating().floatValue();
            ConfigFilter configFilter = this.configFilter;
            if (configFilter != null && configFilter.getRating() != null) {
                minRating = configFilter.getRating().floatValue();
            }
            // The comparison is inclusive, so a rating equal to the minimum counts as matched. A
            // NaN on either side makes it false.
            if (rating >= minRating) {
                return true;
            }
        }
        return false;
    }

    public final boolean isRewarded() {
        return this.isRewarded;
    }

    /**
     * True only when the filter carries a driverAcceptPercent and the state carries an
     * acceptPercent. The two numbers are not compared here.
     */
    public final boolean isAcceptPercentSet() {
        Integer acceptPercent = null;
        // A null filter and a filter without driverAcceptPercent both short-circuit to false
        // before state is read.
        if ((this.configFilter != null ? this.configFilter.getDriverAcceptPercent() : null) != null) {
            State state = this.state;
            if (state != null) {
                acceptPercent = state.getAcceptPercent();
            }
            if (acceptPercent != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike the rating and accept-percent checks, the filter list must also be non-empty:
     * `isEmpty() ^ true` is simply its negation. An empty branding list therefore counts as "not
     * set", even when the state has a branding.
     */
    public final boolean isBrandingSet() {
        ConfigFilter configFilter = this.configFilter;
        if (configFilter != null) {
            List<Integer> branding = configFilter.getBranding();
            if (branding != null && (branding.isEmpty() ^ true)) {
                State state = this.state;
                if (state != null) {
                    if (state.getBranding() != null) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Same rule as isBrandingSet for cities: a non-empty cityIds list plus a non-null cityIdActive
     * on the state.
     */
    public final boolean isCitySet() {
        ConfigFilter configFilter = this.configFilter;
        if (configFilter != null) {
            List<Integer> cityIds = configFilter.getCityIds();
            if (cityIds != null && (cityIds.isEmpty() ^ true)) {
                State state = this.state;
                if (state != null) {
                    if (state.getCityIdActive() != null) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Same rule for depots: a non-empty depotIds list plus a non-null depotId on the state.
     */
    public final boolean isDepotSet() {
        ConfigFilter configFilter = this.configFilter;
        if (configFilter != null) {
            List<String> depotIds = configFilter.getDepotIds();
            if (depotIds != null && (depotIds.isEmpty() ^ true)) {
                State state = this.state;
                if (state != null) {
                    if (state.getDepotId() != null) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Presence check only: both the filter rating and the state rating must be non-null.
     * isRatingMatched relies on this before comparing.
     */
    public final boolean isRatingSet() {
        Float rating = null;
        if ((this.configFilter != null ? this.configFilter.getRating() : null) != null) {
            State state = this.state;
            if (state != null) {
                rating = state.getRating();
            }
            if (rating != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reports whether at least one criterion has both sides present, not whether it matches.
     * Example: a filter with cityIds [7] and a state with cityIdActive 9 still gives true, because
     * isCitySet is true. Evaluation stops at the first true check.
     */
    public final boolean hasFilter() {
        return isBrandingSet() || isCitySet() || isRatingSet() || isDepotSet() || isAcceptPercentSet();
    }

    /**
     * Re-checks the same six required arguments as the constructor, which checks them again. A
     * null in any of them throws before a new instance exists.
     */
    public final Challenge copy(ChallengeConfigStatus configStatus, String configTitle, String configDescription, ChallengeConfigRewardType configRewardType, ChallengeConfigRewardDetails challengeConfigRewardDetails, Date configStartDate, Date configStopDate, List configStages, ConfigFilter configFilter, boolean configModeration, boolean isChallengeDone, Integer potentialCommission, Integer totalCommission, Integer totalIncome, Integer potentialBalance, Integer completedStages, Integer challengeConfigId, State state, Integer completedOrders, ChallengeStatus status, List statusReason, Integer reward, boolean isRewarded, Long rewarded, boolean showRewardButton) {
        Intrinsics.checkNotNullParameter(configStatus, "configStatus");
        Intrinsics.checkNotNullParameter(configTitle, "configTitle");
        Intrinsics.checkNotNullParameter(configDescription, "configDescription");
        Intrinsics.checkNotNullParameter(configRewardType, "configRewardType");
        Intrinsics.checkNotNullParameter(configStages, "configStages");
        Intrinsics.checkNotNullParameter(statusReason, "statusReason");
        return new Challenge(configStatus, configTitle, configDescription, configRewardType, challengeConfigRewardDetails, configStartDate, configStopDate, configStages, configFilter, configModeration, isChallengeDone, potentialCommission, totalCommission, totalIncome, potentialBalance, completedStages, challengeConfigId, state, completedOrders, status, statusReason, reward, isRewarded, rewarded, showRewardButton);
    }

    public final Integer getChallengeConfigId() {
        return this.challengeConfigId;
    }

    public final ChallengeConfigRewardDetails getChallengeConfigRewardDetails() {
        return this.challengeConfigRewardDetails;
    }

    public final Integer getCompletedOrders() {
        return this.completedOrders;
    }

    public final Integer getCompletedStages() {
        return this.completedStages;
    }

    public final Integer getPotentialCommission() {
        return this.potentialCommission;
    }

    public final Long getRewarded() {
        return this.rewarded;
    }

    public final boolean getShowRewardButton() {
        return this.showRewardButton;
    }

    public final State getState() {
        return this.state;
    }

    public final ChallengeStatus getStatus() {
        return this.status;
    }

    public final Integer getTotalCommission() {
        return this.totalCommission;
    }

    public final Integer getTotalIncome() {
        return this.totalIncome;
    }

    public final String getDescription() {
        return this.description;
    }

    public final ConfigFilter getFilter() {
        return this.configFilter;
    }

    public final ChallengeConfigRewardType getConfigRewardType() {
        return this.configRewardType;
    }

    public final List<ConfigStages> getStages() {
        return this.configStages;
    }

    public final Date getStartDate() {
        return this.configStartDate;
    }

    public final Date getStopDate() {
        return this.configStopDate;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Each field goes through its own equals. Dates compare by their millisecond value, lists
     * compare element by element through the nested types' equals, and boxed numbers compare by
     * value and type.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Challenge)) {
            return false;
        }
        Challenge challenge = (Challenge) obj;
        // Enums are compared by identity. Intrinsics.areEqual handles nulls on either side.
        if (this.configStatus != challenge.configStatus || !Intrinsics.areEqual(this.title, challenge.title) || !Intrinsics.areEqual(this.description, challenge.description) || this.configRewardType != challenge.configRewardType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.challengeConfigRewardDetails, challenge.challengeConfigRewardDetails) || !Intrinsics.areEqual(this.configStartDate, challenge.configStartDate) || !Intrinsics.areEqual(this.configStopDate, challenge.configStopDate) || !Intrinsics.areEqual(this.configStages, challenge.configStages) || !Intrinsics.areEqual(this.configFilter, challenge.configFilter)) {
            return false;
        }
        if (this.configModeration != challenge.configModeration || this.isChallengeDone != challenge.isChallengeDone) {
            return false;
        }
        if (!Intrinsics.areEqual(this.potentialCommission, challenge.potentialCommission) || !Intrinsics.areEqual(this.totalCommission, challenge.totalCommission) || !Intrinsics.areEqual(this.totalIncome, challenge.totalIncome) || !Intrinsics.areEqual(this.potentialBalance, challenge.potentialBalance) || !Intrinsics.areEqual(this.completedStages, challenge.completedStages) || !Intrinsics.areEqual(this.challengeConfigId, challenge.challengeConfigId) || !Intrinsics.areEqual(this.state, challenge.state) || !Intrinsics.areEqual(this.completedOrders, challenge.completedOrders)) {
            return false;
        }
        if (this.status != challenge.status || !Intrinsics.areEqual(this.statusReason, challenge.statusReason) || !Intrinsics.areEqual(this.reward, challenge.reward) || this.isRewarded != challenge.isRewarded || !Intrinsics.areEqual(this.rewarded, challenge.rewarded)) {
            return false;
        }
        return this.showRewardButton == challenge.showRewardButton;
    }

    @Override
    public int hashCode() {
        // Combines the fields with the usual multiply-by-31 chain, in the same order equals checks
        // them. Null contributes 0, true contributes 1 and false contributes 0, and int overflow
        // simply wraps. The four required non-null fields are hashed without null guards.
        int result = ((((((this.configStatus.hashCode() * 31) + this.title.hashCode()) * 31) + this.description.hashCode()) * 31) + this.configRewardType.hashCode()) * 31;
        result = (result + (this.challengeConfigRewardDetails == null ? 0 : this.challengeConfigRewardDetails.hashCode())) * 31;
        result = (result + (this.configStartDate == null ? 0 : this.configStartDate.hashCode())) * 31;
        result = (((result + (this.configStopDate == null ? 0 : this.configStopDate.hashCode())) * 31) + this.configStages.hashCode()) * 31;
        result = (result + (this.configFilter == null ? 0 : this.configFilter.hashCode())) * 31;
        result = (result + (this.configModeration ? 1 : 0)) * 31;
        result = (result + (this.isChallengeDone ? 1 : 0)) * 31;
        result = (result + (this.potentialCommission == null ? 0 : this.potentialCommission.hashCode())) * 31;
        result = (result + (this.totalCommission == null ? 0 : this.totalCommission.hashCode())) * 31;
        result = (result + (this.totalIncome == null ? 0 : this.totalIncome.hashCode())) * 31;
        result = (result + (this.potentialBalance == null ? 0 : this.potentialBalance.hashCode())) * 31;
        result = (result + (this.completedStages == null ? 0 : this.completedStages.hashCode())) * 31;
        result = (result + (this.challengeConfigId == null ? 0 : this.challengeConfigId.hashCode())) * 31;
        result = (result + (this.state == null ? 0 : this.state.hashCode())) * 31;
        result = (result + (this.completedOrders == null ? 0 : this.completedOrders.hashCode())) * 31;
        // status may be null and gets a guard, while statusReason is always non-null after
        // construction.
        result = (((result + (this.status == null ? 0 : this.status.hashCode())) * 31) + this.statusReason.hashCode()) * 31;
        result = (result + (this.reward == null ? 0 : this.reward.hashCode())) * 31;
        result = (result + (this.isRewarded ? 1 : 0)) * 31;
        result = (result + (this.rewarded == null ? 0 : this.rewarded.hashCode())) * 31;
        return result + (this.showRewardButton ? 1 : 0);
    }

    /**
     * Returns a theme attribute id (R.attr), not a colour, which the caller must resolve against a
     * theme. With useStatus, the first matching rule wins in this order: Canceled, Suspended,
     * Done, then InProgress while the config is Done and under moderation, then rewarded;
     * otherwise the result is null and showFailed is ignored. Without useStatus, only rewarded and
     * then showFailed are consulted. Example: useStatus false, not rewarded, showFailed true gives
     * the canceled colour.
     */
    public final Integer statusIconRes(boolean useStatus, boolean showFailed) {
        if (useStatus) {
            if (this.status == ChallengeStatus.Canceled) {
                return R.attr.status_canceled_color;
            }
            if (this.status == ChallengeStatus.Suspended) {
                return R.attr.status_suspended_color;
            }
            if (this.status == ChallengeStatus.Done) {
                return R.attr.status_done_color;
            }
            // An in-progress challenge whose config is Done gets the done colour only when
            // configModeration is true. Without moderation it falls through to the isRewarded
            // check.
            if (this.status == ChallengeStatus.InProgress && this.configStatus == ChallengeConfigStatus.Done && this.configModeration) {
                return R.attr.status_done_color;
            }
            if (this.isRewarded) {
                return R.attr.status_done_color;
            }
            return null;
        }
        if (this.isRewarded) {
            return R.attr.status_done_color;
        }
        if (showFailed) {
            return R.attr.status_canceled_color;
        }
        return null;
    }

    @Override
    public String toString() {
        // Lists every stored field, with title and description under their config parameter names.
        // firstStageOrders is not included.
        return "Challenge(configStatus=" + this.configStatus + ", configTitle=" + this.title + ", configDescription=" + this.description + ", configRewardType=" + this.configRewardType + ", challengeConfigRewardDetails=" + this.challengeConfigRewardDetails + ", configStartDate=" + this.configStartDate + ", configStopDate=" + this.configStopDate + ", configStages=" + this.configStages + ", configFilter=" + this.configFilter + ", configModeration=" + this.configModeration + ", isChallengeDone=" + this.isChallengeDone + ", potentialCommission=" + this.potentialCommission + ", totalCommission=" + this.totalCommission + ", totalIncome=" + this.totalIncome + ", potentialBalance=" + this.potentialBalance + ", completedStages=" + this.completedStages + ", challengeConfigId=" + this.challengeConfigId + ", state=" + this.state + ", completedOrders=" + this.completedOrders + ", status=" + this.status + ", statusReason=" + this.statusReason + ", reward=" + this.reward + ", isRewarded=" + this.isRewarded + ", rewarded=" + this.rewarded + ", showRewardButton=" + this.showRewardButton + ")";
    }

    /**
     * Follows statusIconRes branch for branch but returns drawable ids. Here showFailed picks a
     * dedicated failed drawable rather than reusing the canceled one. Keep the three resource
     * mappers in step when a status is added.
     */
    public final Integer iconRes(boolean useStatus, boolean showFailed) {
        if (useStatus) {
            if (this.status == ChallengeStatus.Canceled) {
                return R.drawable.ic_challenge_canceled;
            }
            if (this.status == ChallengeStatus.Suspended) {
                return R.drawable.ic_challenge_suspended;
            }
            if (this.status == ChallengeStatus.Done) {
                return R.drawable.ic_challenge_done;
            }
            if (this.status == ChallengeStatus.InProgress && this.configStatus == ChallengeConfigStatus.Done && this.configModeration) {
                return R.drawable.ic_challenge_done;
            }
            if (this.isRewarded) {
                return R.drawable.ic_challenge_done;
            }
            return null;
        }
        if (this.isRewarded) {
            return R.drawable.ic_challenge_done;
        }
        if (showFailed) {
            return R.drawable.ic_challenge_failed;
        }
        return null;
    }

    /**
     * Same rule order as iconRes, except Suspended splits on completedOrders. More than 0 gives
     * challenge_suspended, exactly 0 gives challenge_suspended_no_orders, and null or a negative
     * count matches neither and falls through. Example: Suspended with null completedOrders and
     * isRewarded true gives challenge_rewarded; if not rewarded, it gives null.
     */
    public final Integer labelRes(boolean useStatus, boolean showFailed) {
        if (useStatus) {
            if (this.status == ChallengeStatus.Canceled) {
                return R.string.challenge_canceled;
            }
            ChallengeStatus suspended = ChallengeStatus.Suspended;
            if (this.status == suspended) {
                Integer orders = this.completedOrders;
                // Null is treated as 0 here, so a null count never passes the "more than 0" test.
                if ((orders != null ? orders.intValue() : 0) > 0) {
                    return R.string.challenge_suspended;
                }
            }
            if (this.status == suspended) {
                Integer orders = this.completedOrders;
                // The explicit null check means only a real 0 selects the no-orders label.
                if (orders != null && orders.intValue() == 0) {
                    return R.string.challenge_suspended_no_orders;
                }
            }
            if (this.status == ChallengeStatus.Done) {
                return R.string.challenge_done;
            }
            if (this.status == ChallengeStatus.InProgress && this.configStatus == ChallengeConfigStatus.Done && this.configModeration) {
                return R.string.challenge_done;
            }
            // The rewarded label comes only after the status-specific labels. A Done challenge
            // that is also rewarded therefore still shows challenge_done.
            if (this.isRewarded) {
                return R.string.challenge_rewarded;
            }
            return null;
        } else if (this.isRewarded) {
            return R.string.challenge_rewarded;
        } else {
            if (showFailed) {
                return R.string.challenge_failed;
            }
            return null;
        }
    }

    /**
     * Stateless helper that builds a new SimpleDateFormat on every call, so no formatter object is
     * shared between calls. Output depends on Locale.getDefault() and the default time zone at
     * call time.
     */
    public static final class DateFormatter {

        /**
         * The marker argument is not read; this only delegates to the private constructor.
         */
        public DateFormatter(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Only bit 8 of mask is read. When it is set, useRelativeDay becomes true, and withTime is
         * always forwarded as given. Example: mask 8 calls formatDate(context, date, withTime,
         * true). obj is not read.
         */
        public static String formatDate$default(DateFormatter dateFormatter, Context context, Date date, boolean withTime, boolean useRelativeDay, int mask, Object obj) {
            if ((mask & 8) != 0) {
                useRelativeDay = true;
            }
            return dateFormatter.formatDate(context, date, withTime, useRelativeDay);
        }

        public final String formatDateAndTime(Context context, Date date) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(date, "date");
            // Two separate formatters format the same Date, so both parts always come from one
            // instant.
            String formatted = new SimpleDateFormat("dd.MM", Locale.getDefault()).format(date) + ",\u00a0" + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
            Intrinsics.checkNotNullExpressionValue(formatted, "StringBuilder().apply(builderAction).toString()");
            return formatted;
        }

        public final String formatDate(Context context, Date date, boolean withTime, boolean useRelativeDay) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(date, "date");
            StringBuilder builder = new StringBuilder();
            // Today is tested before tomorrow. When useRelativeDay is false, neither DateUtils
            // call is made.
            if (useRelativeDay && DateUtils.isToday(date)) {
                builder.append(context.getString(R.string.common_lbl_today));
            } else if (useRelativeDay && DateUtils.isTomorrow(date)) {
                builder.append(context.getString(R.string.common_tomorrow));
            } else {
                builder.append(new SimpleDateFormat("dd\u00a0MMMM", Locale.getDefault()).format(date));
            }
            // The time suffix uses the same comma plus no-break space separator as
            // formatDateAndTime, so both methods produce the same time part.
            if (withTime) {
                String time = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
                builder.append(",\u00a0");
                builder.append(time);
            }
            String result = builder.toString();
            Intrinsics.checkNotNullExpressionValue(result, "StringBuilder().apply(builderAction).toString()");
            return result;
        }

        private DateFormatter() {
        }
    }

    /**
     * Plain value holder with four nullable fields and no validation. Equality and hash compare
     * all four by value, with Date compared by its millisecond value.
     */
    public static final class ChallengeConfigRewardDetails implements Serializable {
        private final Integer days;
        private final Date end;
        private final Integer hours;
        private final Integer minutes;

        public ChallengeConfigRewardDetails(Integer days, Integer hours, Integer minutes, Date end) {
            this.days = days;
            this.hours = hours;
            this.minutes = minutes;
            this.end = end;
        }

        public final Integer getDays() {
            return this.days;
        }

        public final Date getEnd() {
            return this.end;
        }

        public final Integer getHours() {
            return this.hours;
        }

        public final Integer getMinutes() {
            return this.minutes;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ChallengeConfigRewardDetails)) {
                return false;
            }
            ChallengeConfigRewardDetails challengeConfigRewardDetails = (ChallengeConfigRewardDetails) obj;
            if (!Intrinsics.areEqual(this.days, challengeConfigRewardDetails.days) || !Intrinsics.areEqual(this.hours, challengeConfigRewardDetails.hours) || !Intrinsics.areEqual(this.minutes, challengeConfigRewardDetails.minutes) || !Intrinsics.areEqual(this.end, challengeConfigRewardDetails.end)) {
                return false;
            }
            return true;
        }

        /**
         * Same multiply-by-31 scheme as Challenge.hashCode, with a null end contributing 0.
         */
        public int hashCode() {
            int endHash = 0;
            int hashCode = (((((this.days == null ? 0 : this.days.hashCode()) * 31) + (this.hours == null ? 0 : this.hours.hashCode())) * 31) + (this.minutes == null ? 0 : this.minutes.hashCode())) * 31;
            Date date = this.end;
            if (date != null) {
                endHash = date.hashCode();
            }
            return hashCode + endHash;
        }

        public String toString() {
            return "ChallengeConfigRewardDetails(days=" + this.days + ", hours=" + this.hours + ", minutes=" + this.minutes + ", end=" + this.end + ")";
        }
    }

    /**
     * Eligibility criteria for a challenge. The four lists must be non-null, and the scalar bounds
     * and thresholds may be null. Challenge reads only branding, cityIds, depotIds, rating and
     * driverAcceptPercent. driverIds and the tenure and order bounds take part only in equality,
     * hash and toString.
     */
    public static final class ConfigFilter implements Serializable {
        private final List branding;
        private final List cityIds;
        private final Integer driverAcceptPercent;
        private final List depotIds;
        private final List driverIds;
        private final Integer ordersFrom;
        private final Integer ordersTo;
        private final Float rating;
        private final Integer tenureFrom;
        private final Integer tenureTo;

        /**
         * The parameter order differs from the field declaration order. equals, hashCode and
         * toString follow the parameter order.
         */
        public ConfigFilter(List driverIds, List cityIds, List depotIds, List branding, Integer tenureFrom, Integer tenureTo, Integer ordersFrom, Integer ordersTo, Float rating, Integer driverAcceptPercent) {
            Intrinsics.checkNotNullParameter(driverIds, "driverIds");
            Intrinsics.checkNotNullParameter(cityIds, "cityIds");
            Intrinsics.checkNotNullParameter(depotIds, "depotIds");
            Intrinsics.checkNotNullParameter(branding, "branding");
            this.driverIds = driverIds;
            this.cityIds = cityIds;
            this.depotIds = depotIds;
            this.branding = branding;
            this.tenureFrom = tenureFrom;
            this.tenureTo = tenureTo;
            this.ordersFrom = ordersFrom;
            this.ordersTo = ordersTo;
            this.rating = rating;
            this.driverAcceptPercent = driverAcceptPercent;
        }

        /**
         * Returned as a raw List, which Challenge treats as List<Integer> for branding and cityIds
         * and as List<String> for depotIds.
         */
        public final List getBranding() {
            return this.branding;
        }

        public final List getCityIds() {
            return this.cityIds;
        }

        public final List getDepotIds() {
            return this.depotIds;
        }

        public final Integer getDriverAcceptPercent() {
            return this.driverAcceptPercent;
        }

        public final Float getRating() {
            return this.rating;
        }

        /**
         * Float rating uses Float.equals, so 0.0f and -0.0f are unequal and NaN equals NaN.
         * hashCode agrees with this because Float.hashCode uses the same bit pattern.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ConfigFilter)) {
                return false;
            }
            ConfigFilter configFilter = (ConfigFilter) obj;
            if (!Intrinsics.areEqual(this.driverIds, configFilter.driverIds) || !Intrinsics.areEqual(this.cityIds, configFilter.cityIds) || !Intrinsics.areEqual(this.depotIds, configFilter.depotIds) || !Intrinsics.areEqual(this.branding, configFilter.branding) || !Intrinsics.areEqual(this.tenureFrom, configFilter.tenureFrom)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.tenureTo, configFilter.tenureTo)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.ordersFrom, configFilter.ordersFrom)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.ordersTo, configFilter.ordersTo)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.rating, configFilter.rating)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.driverAcceptPercent, configFilter.driverAcceptPercent)) {
                return false;
            }
            return true;
        }

        /**
         * Chains the fields in the same order as equals, with null scalars contributing 0 and the
         * non-null lists hashed directly.
         */
        public int hashCode() {
            int acceptPercentHash = 0;
            int hashCode = ((((((((((this.driverIds.hashCode() * 31) + this.cityIds.hashCode()) * 31) + this.depotIds.hashCode()) * 31) + this.branding.hashCode()) * 31) + (this.tenureFrom == null ? 0 : this.tenureFrom.hashCode())) * 31) + (this.tenureTo == null ? 0 : this.tenureTo.hashCode())) * 31;
            Integer from = this.ordersFrom;
            int hashCode2 = (hashCode + (from == null ? 0 : from.hashCode())) * 31;
            Integer to = this.ordersTo;
            int hashCode3 = (hashCode2 + (to == null ? 0 : to.hashCode())) * 31;
            Float minRating = this.rating;
            int hashCode4 = (hashCode3 + (minRating == null ? 0 : minRating.hashCode())) * 31;
            Integer acceptPercent = this.driverAcceptPercent;
            if (acceptPercent != null) {
                acceptPercentHash = acceptPercent.hashCode();
            }
            return hashCode4 + acceptPercentHash;
        }

        public String toString() {
            return "ConfigFilter(driverIds=" + this.driverIds + ", cityIds=" + this.cityIds + ", depotIds=" + this.depotIds + ", branding=" + this.branding + ", tenureFrom=" + this.tenureFrom + ", tenureTo=" + this.tenureTo + ", ordersFrom=" + this.ordersFrom + ", ordersTo=" + this.ordersTo + ", rating=" + this.rating + ", driverAcceptPercent=" + this.driverAcceptPercent + ")";
        }
    }

    /**
     * One challenge stage, with every field nullable. Challenge reads numOfOrders only from the
     * first stage in its list.
     */
    public static final class ConfigStages implements Serializable {
        private final Integer amount;
        private final Integer branding;
        private final Double commission;
        private final Integer numOfOrders;
        private final Boolean vip;

        public ConfigStages(Boolean vip, Integer branding, Integer numOfOrders, Integer amount, Double commission) {
            this.vip = vip;
            this.branding = branding;
            this.numOfOrders = numOfOrders;
            this.amount = amount;
            this.commission = commission;
        }

        public final Integer getAmount() {
            return this.amount;
        }

        public final Integer getBranding() {
            return this.branding;
        }

        public final Double getCommission() {
            return this.commission;
        }

        public final Integer getNumOfOrders() {
            return this.numOfOrders;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ConfigStages)) {
                return false;
            }
            ConfigStages configStages = (ConfigStages) obj;
            // Double commission uses Double.equals, with the same -0.0 and NaN behaviour as Float.
            if (!Intrinsics.areEqual(this.vip, configStages.vip) || !Intrinsics.areEqual(this.branding, configStages.branding) || !Intrinsics.areEqual(this.numOfOrders, configStages.numOfOrders) || !Intrinsics.areEqual(this.amount, configStages.amount) || !Intrinsics.areEqual(this.commission, configStages.commission)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            int commissionHash = 0;
            int hashCode = (((((((this.vip == null ? 0 : this.vip.hashCode()) * 31) + (this.branding == null ? 0 : this.branding.hashCode())) * 31) + (this.numOfOrders == null ? 0 : this.numOfOrders.hashCode())) * 31) + (this.amount == null ? 0 : this.amount.hashCode())) * 31;
            Double value = this.commission;
            if (value != null) {
                commissionHash = value.hashCode();
            }
            return hashCode + commissionHash;
        }

        public String toString() {
            return "ConfigStages(vip=" + this.vip + ", branding=" + this.branding + ", numOfOrders=" + this.numOfOrders + ", amount=" + this.amount + ", commission=" + this.commission + ")";
        }
    }

    /**
     * Driver-side snapshot matched against ConfigFilter: depotId, branding, rating, cityIdActive
     * and acceptPercent are read by Challenge's predicates. deleted and locked take part only in
     * equality, hash and toString.
     */
    public static final class State implements Serializable {
        private final Integer acceptPercent;
        private final Integer branding;
        private final Integer cityIdActive;
        private final boolean deleted;
        private final String depotId;
        private final boolean locked;
        private final Float rating;

        public State(String depotId, Integer branding, Float rating, Integer cityIdActive, Integer acceptPercent, boolean deleted, boolean locked) {
            this.depotId = depotId;
            this.branding = branding;
            this.rating = rating;
            this.cityIdActive = cityIdActive;
            this.acceptPercent = acceptPercent;
            this.deleted = deleted;
            this.locked = locked;
        }

        public final Integer getAcceptPercent() {
            return this.acceptPercent;
        }

        public final Integer getBranding() {
            return this.branding;
        }

        public final Integer getCityIdActive() {
            return this.cityIdActive;
        }

        public final String getDepotId() {
            return this.depotId;
        }

        public final Float getRating() {
            return this.rating;
        }

        /**
         * Compares all seven fields, including the two boolean flags, so two states that differ
         * only in deleted or locked are unequal.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof State)) {
                return false;
            }
            State state = (State) obj;
            if (!Intrinsics.areEqual(this.depotId, state.depotId) || !Intrinsics.areEqual(this.branding, state.branding) || !Intrinsics.areEqual(this.rating, state.rating) || !Intrinsics.areEqual(this.cityIdActive, state.cityIdActive) || !Intrinsics.areEqual(this.acceptPercent, state.acceptPercent) || this.deleted != state.deleted || this.locked != state.locked) {
                return false;
            }
            return true;
        }

        /**
         * Same multiply-by-31 chain as the other types, with true adding 1 for deleted and locked.
         */
        public int hashCode() {
            int hashCode = (((((((((this.depotId == null ? 0 : this.depotId.hashCode()) * 31) + (this.branding == null ? 0 : this.branding.hashCode())) * 31) + (this.rating == null ? 0 : this.rating.hashCode())) * 31) + (this.cityIdActive == null ? 0 : this.cityIdActive.hashCode())) * 31) + (this.acceptPercent == null ? 0 : this.acceptPercent.hashCode())) * 31;
            int result = (hashCode + (this.deleted ? 1 : 0)) * 31;
            return result + (this.locked ? 1 : 0);
        }

        public String toString() {
            return "State(depotId=" + this.depotId + ", branding=" + this.branding + ", rating=" + this.rating + ", cityIdActive=" + this.cityIdActive + ", acceptPercent=" + this.acceptPercent + ", deleted=" + this.deleted + ", locked=" + this.locked + ")";
        }
    }
}

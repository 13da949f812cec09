/*
 * Holds a challenge as received, with every field nullable, and turns it into the Challenge model.
 * Nested DTOs convert through their own toModel, and defaults are filled in only where toModel
 * gives one.
 */
package ua.com.soltetec.driver.core.api.dto.challenges

import androidx.annotation.Keep
import challenge.Challenge
import ua.com.soltetec.driver.core.models.challenges.ChallengeConfigRewardType
import ua.com.soltetec.driver.core.models.challenges.ChallengeConfigStatus
import ua.com.soltetec.driver.core.models.challenges.ChallengeStatus
import ua.com.soltetec.driver.core.models.challenges.ChallengeStatusReason
import java.util.Date

@Keep
data class ChallengeDto(
    val challengeConfigStatus: ChallengeConfigStatus?,
    val challengeConfigTitle: String?,
    val challengeConfigDescription: String?,
    val challengeConfigRewardType: ChallengeConfigRewardType?,
    val challengeConfigStartDate: Date?,
    val challengeConfigStopDate: Date?,
    val challengeConfigRewardDetails: ChallengeConfigRewardDetailsDto?,
    val challengeConfigStages: List<ChallengeConfigStagesDto?>?,
    val challengeConfigFilter: ChallengeConfigFilterDto?,
    val challengeConfigModeration: Boolean?,
    val isChallengeDone: Boolean?,
    val potentialCommission: Int?,
    val totalCommission: Int?,
    val totalIncome: Int?,
    val potentialBalance: Int?,
    val completedStages: Int?,
    val challengeConfigId: Int?,
    val state: ChallengeStateDto?,
    val completedOrders: Int?,
    val status: ChallengeStatus?,
    val statusReason: List<ChallengeStatusReason?>?,
    val reward: Int?,
    val isRewarded: Boolean?,
    val rewarded: Long?,
    val showRewardButton: Boolean?,
) {
    /**
     * Arguments are positional, so their order must match the Challenge constructor; reward
     * details come before the start and stop dates here, unlike the field order above. Missing
     * status becomes New, reward type becomes Balance, text becomes empty and flags become false.
     * Null entries are dropped from lists, so stages [null, s] yield one stage, and a missing list
     * becomes empty. Numbers, dates, id, state and status stay null when absent.
     */
    fun toModel(): Challenge =
        Challenge(
            challengeConfigStatus ?: ChallengeConfigStatus.New,
            challengeConfigTitle.orEmpty(),
            challengeConfigDescription.orEmpty(),
            challengeConfigRewardType ?: ChallengeConfigRewardType.Balance,
            challengeConfigRewardDetails?.toModel(),
            challengeConfigStartDate,
            challengeConfigStopDate,
            challengeConfigStages?.mapNotNull { it?.toModel() } ?: emptyList<Challenge.ConfigStages>(),
            challengeConfigFilter?.toModel(),
            challengeConfigModeration ?: false,
            isChallengeDone ?: false,
            potentialCommission,
            totalCommission,
            totalIncome,
            potentialBalance,
            completedStages,
            challengeConfigId,
            state?.toModel(),
            completedOrders,
            status,
            statusReason?.filterNotNull() ?: emptyList<ChallengeStatusReason>(),
            reward,
            isRewarded ?: false,
            rewarded,
            showRewardButton ?: false,
        )
}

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
     * Maps to the domain model, filling defaults only where the model needs a value: status
     * becomes New, reward type Balance, text empty, flags false. Null entries in stages and
     * statusReason are dropped and a null list becomes empty, so [null, s1] yields [s1]. Counters,
     * dates, ids, status and rewarded stay null when absent, keeping "unknown" distinct from zero.
     */
    fun toModel(): Challenge =
        Challenge(
            challengeConfigStatus = challengeConfigStatus ?: ChallengeConfigStatus.New,
            challengeConfigTitle = challengeConfigTitle.orEmpty(),
            challengeConfigDescription = challengeConfigDescription.orEmpty(),
            challengeConfigRewardType = challengeConfigRewardType ?: ChallengeConfigRewardType.Balance,
            challengeConfigRewardDetails = challengeConfigRewardDetails?.toModel(),
            challengeConfigStartDate = challengeConfigStartDate,
            challengeConfigStopDate = challengeConfigStopDate,
            challengeConfigStages = challengeConfigStages?.mapNotNull { it?.toModel() } ?: emptyList(),
            challengeConfigFilter = challengeConfigFilter?.toModel(),
            challengeConfigModeration = challengeConfigModeration ?: false,
            isChallengeDone = isChallengeDone ?: false,
            potentialCommission = potentialCommission,
            totalCommission = totalCommission,
            totalIncome = totalIncome,
            potentialBalance = potentialBalance,
            completedStages = completedStages,
            challengeConfigId = challengeConfigId,
            state = state?.toModel(),
            completedOrders = completedOrders,
            status = status,
            statusReason = statusReason?.filterNotNull() ?: emptyList(),
            reward = reward,
            isRewarded = isRewarded ?: false,
            rewarded = rewarded,
            showRewardButton = showRewardButton ?: false,
        )
}

/*
 * Maps an invite-code response into a ProfileInviteCode, where the two reward blocks arrive as
 * untyped maps and every missing value gets a default.
 */
package ua.com.soltetec.driver.core.api.dto.profile

import androidx.annotation.Keep
import profile.ProfileInviteCode
import ua.com.soltetec.countrydata.Currency

@Keep
data class ProfileInviteCodeDto(
    val code: String?,
    val referralCodeAdded: Boolean?,
    val rewardClient: Map<String, Any?>?,
    val rewardDriver: Map<String, Any?>?
) {

    /**
     * Each value is cast by type, and one of the wrong type counts as missing, so numbers must be
     * Double; counts are truncated, so 3.0 gives 3.
     */
    private fun toRewardModel(reward: Map<String, Any?>): ProfileInviteCode.Reward {
        return ProfileInviteCode.Reward(
            reward["rewardsAvailable"] as? Boolean ?: false,
            (reward["refererReward"] as? Double) ?: 0.0,
            (reward["refereeReward"] as? Double) ?: 0.0,
            (reward["refererOrders"] as? Double)?.toInt() ?: 0,
            (reward["refererCountOrders"] as? Double)?.toInt() ?: 0,
            (reward["refererCountDays"] as? Double)?.toInt() ?: 0,
            Currency.findByCode(reward["rewardsCurrency"] as? String ?: "UAH")
        )
    }

    fun toModel(): ProfileInviteCode {
        return ProfileInviteCode(
            code.orEmpty(),
            referralCodeAdded ?: false,
            rewardClient?.let { toRewardModel(it) },
            rewardDriver?.let { toRewardModel(it) }
        )
    }
}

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
     * Numeric reward values are read as Double, as a generic JSON map yields them; counts are
     * truncated with toInt, so 3.9 becomes 3. Any missing or mistyped entry falls back to false,
     * 0.0 or 0, and the currency to "UAH".
     */
    private fun toRewardModel(reward: Map<String, Any?>): ProfileInviteCode.Reward {
        return ProfileInviteCode.Reward(
            available = reward["rewardsAvailable"] as? Boolean ?: false,
            availableOn = (reward["refererReward"] as? Double) ?: 0.0,
            availableTo = (reward["refereeReward"] as? Double) ?: 0.0,
            refererOrders = (reward["refererOrders"] as? Double)?.toInt() ?: 0,
            refererCountOrders = (reward["refererCountOrders"] as? Double)?.toInt() ?: 0,
            refererCountDays = (reward["refererCountDays"] as? Double)?.toInt() ?: 0,
            currency = Currency.findByCode(reward["rewardsCurrency"] as? String ?: "UAH")
        )
    }

    fun toModel(): ProfileInviteCode {
        return ProfileInviteCode(
            code = code.orEmpty(),
            codeAdded = referralCodeAdded ?: false,
            clientReward = rewardClient?.let { toRewardModel(it) },
            driverReward = rewardDriver?.let { toRewardModel(it) }
        )
    }
}

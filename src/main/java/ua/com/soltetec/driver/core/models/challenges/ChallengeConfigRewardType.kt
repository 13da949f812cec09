/*
 * Gson reads each reward type from its JSON string through @SerializedName, and every constant
 * maps to a drawable icon through an exhaustive when.
 */
package ua.com.soltetec.driver.core.models.challenges

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import ua.com.soltetec.driver.R

@Keep
public enum class ChallengeConfigRewardType {
    @SerializedName("commission")
    Commission,
    @SerializedName("balance")
    Balance,
    @SerializedName("functional")
    Functional,
    @SerializedName("guaranteedIncome")
    GuaranteedIncome,
    @SerializedName("temporaryBranding")
    TemporaryBranding,
    @SerializedName("temporaryCommission")
    TemporaryCommission;

    // Drawable resource ids.
    public val icon: Int
        get() = when (this) {
            Commission -> R.drawable.ic_reward_commission
            Balance -> R.drawable.ic_reward_balance
            GuaranteedIncome -> R.drawable.ic_reward_guaranteed_income
            // Functional has no icon of its own and shares the balance icon.
            Functional -> R.drawable.ic_reward_balance
            TemporaryCommission -> R.drawable.ic_reward_temporary_commission
            TemporaryBranding -> R.drawable.ic_branding_bronze
        }
}

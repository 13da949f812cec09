package ua.com.soltetec.driver.core.models.challenges

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every constant must have a branch in the icon getter; the exhaustive when stops compiling if a
 * new constant has no branch.
 */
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
            Commission -> 2131232523
            Balance -> 2131232526
            GuaranteedIncome -> 2131232525
            // Functional and Balance share the same drawable.
            Functional -> 2131232526
            TemporaryCommission -> 2131232135
            TemporaryBranding -> 2131232522
        }
}

package ua.com.soltetec.driver.core.models.challenges

import androidx.annotation.Keep
import r4.c_2

/**
 * Every constant must have a branch in the icon getter; the exhaustive when stops compiling if a
 * new constant has no branch.
 */
@Keep
public enum class ChallengeConfigRewardType {
    @c_2("commission")
    Commission,
    @c_2("balance")
    Balance,
    @c_2("functional")
    Functional,
    @c_2("guaranteedIncome")
    GuaranteedIncome,
    @c_2("temporaryBranding")
    TemporaryBranding,
    @c_2("temporaryCommission")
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

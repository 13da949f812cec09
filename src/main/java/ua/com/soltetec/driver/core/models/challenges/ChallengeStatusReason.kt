/*
 * Gson maps upper-snake-case JSON values such as WRONG_CITY to camel-case constants, so wire names
 * differ from Kotlin names; only the SerializedName strings decide parsing, not the constant
 * names.
 */
package ua.com.soltetec.driver.core.models.challenges

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class ChallengeStatusReason {
    @SerializedName("ACCOUNT_LOCKED")
    AccountLocked,
    @SerializedName("ACCOUNT_DELETED")
    AccountDeleted,
    @SerializedName("WRONG_DEPOT")
    WrongDepot,
    @SerializedName("WRONG_ACCEPT_PERCENT")
    WrongAcceptPercent,
    @SerializedName("WRONG_CITY")
    WrongCity,
    @SerializedName("WRONG_BRANDING")
    WrongBranding,
    @SerializedName("WRONG_RATING")
    WrongRating,
}

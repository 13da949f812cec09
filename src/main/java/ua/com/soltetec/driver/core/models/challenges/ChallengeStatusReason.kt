package ua.com.soltetec.driver.core.models.challenges

import androidx.annotation.Keep
import r4.c_2

/**
 * Each constant's annotation value is upper snake case, while the Kotlin names are camel case, so
 * the two are not interchangeable.
 */
@Keep
enum class ChallengeStatusReason {
    @c_2("ACCOUNT_LOCKED")
    AccountLocked,
    @c_2("ACCOUNT_DELETED")
    AccountDeleted,
    @c_2("WRONG_DEPOT")
    WrongDepot,
    @c_2("WRONG_ACCEPT_PERCENT")
    WrongAcceptPercent,
    @c_2("WRONG_CITY")
    WrongCity,
    @c_2("WRONG_BRANDING")
    WrongBranding,
    @c_2("WRONG_RATING")
    WrongRating,
}

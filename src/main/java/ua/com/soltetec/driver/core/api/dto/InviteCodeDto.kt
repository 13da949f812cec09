/*
 * Pairs an invite code with a flag for whether rewards are available.
 */
package ua.com.soltetec.driver.core.api.dto

import androidx.annotation.Keep

@Keep
data class InviteCodeDto(val code: String, val rewardsAvailable: Boolean)

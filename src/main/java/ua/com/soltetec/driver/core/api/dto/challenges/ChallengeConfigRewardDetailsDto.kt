/*
 * Carries the parts of a reward time (days, hours, minutes and an end date) and copies them
 * unchanged, nulls included, into Challenge.ChallengeConfigRewardDetails via toModel.
 */
package ua.com.soltetec.driver.core.api.dto.challenges

import androidx.annotation.Keep
import challenge.Challenge
import java.util.Date

@Keep
data class ChallengeConfigRewardDetailsDto(
    val days: Int?,
    val hours: Int?,
    val minutes: Int?,
    val end: Date?
){
    fun toModel(): Challenge.ChallengeConfigRewardDetails {
        return Challenge.ChallengeConfigRewardDetails(
            this.days,
            this.hours,
            this.minutes,
            this.end
        )
    }
}

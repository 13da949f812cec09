/*
 * Holds one challenge stage's settings and maps them through toModel into Challenge.ConfigStages,
 * passing nulls through unchanged.
 */
package ua.com.soltetec.driver.core.api.dto.challenges

import androidx.annotation.Keep
import challenge.Challenge

@Keep
data class ChallengeConfigStagesDto(
    val vip: Boolean?,
    val branding: Int?,
    val commission: Double?,
    val numOfOrders: Int?,
    val amount: Int?
){
    fun toModel(): Challenge.ConfigStages {
        // The model takes commission last, after amount, which differs from the field order here.
        return Challenge.ConfigStages(
            this.vip,
            this.branding,
            this.numOfOrders,
            this.amount,
            this.commission
        )
    }
}

/*
 * Holds a nullable total reward amount as read from the API.
 */
package ua.com.soltetec.driver.core.api.dto.challenges

import androidx.annotation.Keep

@Keep
data class TotalReward(
    val total: Double?
)

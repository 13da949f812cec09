/*
 * Serializable goal tier giving an orders-completed count, a Double reward and an Int
 * cashlessCoeff.
 */
package ua.com.soltetec.driver.core.api.dto

import androidx.annotation.Keep
import java.io.Serializable

@Keep
open class RewardsGoalsDto(
    var ordersCompleted: Int,
    var reward: Double,
    var cashlessCoeff: Int
): Serializable

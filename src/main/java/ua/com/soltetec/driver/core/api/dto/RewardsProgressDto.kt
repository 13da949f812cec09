/*
 * Serializable progress holding a completed count and a Float cashless percentage.
 */
package ua.com.soltetec.driver.core.api.dto

import androidx.annotation.Keep
import java.io.Serializable

@Keep
open class RewardsProgressDto(
    var completed: Int,
    var percentCompletedCashless: Float
): Serializable

/*
 * Serializable statistics detail: completed and no-client counts, two cancellation percentages,
 * Long distance and duration, and Double totals for cost, cash cost, fee and tips.
 */
package ua.com.soltetec.driver.core.api.dto

import androidx.annotation.Keep
import java.io.Serializable

@Keep
open class StatsDetailsDto(
    var completed: Int,
    var canceledPercent: Double,
    var autoAcceptCanceledPercent: Double,
    var noClient: Int,
    var distance: Long,
    var duration: Long,
    var costTotal: Double,
    var costTotalCash: Double,
    var fee: Double,
    var feedbackTips: Double
): Serializable

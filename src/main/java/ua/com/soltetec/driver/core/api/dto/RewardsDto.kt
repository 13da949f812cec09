/*
 * Serializable rewards period from start to end, with optional goal tiers and current progress.
 */
package ua.com.soltetec.driver.core.api.dto

import androidx.annotation.Keep
import java.io.Serializable
import java.util.Date

@Keep
open class RewardsDto(
    var start: Date,
    var end: Date,
    var goals: ArrayList<RewardsGoalsDto>?,
    var progress: RewardsProgressDto
): Serializable

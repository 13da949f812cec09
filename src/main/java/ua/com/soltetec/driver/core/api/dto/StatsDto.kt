/*
 * Serializable statistics for the period from start to end, with the figures held in stats.
 */
package ua.com.soltetec.driver.core.api.dto

import androidx.annotation.Keep
import java.io.Serializable
import java.util.Date

@Keep
open class StatsDto(
    var start: Date,
    var end: Date,
    var stats: StatsDetailsDto
): Serializable

/*
 * Holds a distance limit and whether that limit is switched on.
 */
package ua.com.soltetec.driver.core.api.dto

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class DistanceFilterDto(
    var max: Int = 0,
    var enabled: Boolean = false
) : Serializable

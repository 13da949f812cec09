/*
 * Pairs a city id with a serializable array of double values.
 */
package ua.com.soltetec.driver.core.api.dto

import androidx.annotation.Keep
import java.io.Serializable

@Keep
internal data class DriverCityBoundsDto(
    val cityId: Int,
    val items: DoubleArray
) : Serializable

/*
 * Holds a city grid as a list of hexagons, and the list itself may be null.
 */
package ua.com.soltetec.driver.core.api.dto

import androidx.annotation.Keep

@Keep
data class CityGridDto(
    val hexagons: List<HexagonDto>?
)

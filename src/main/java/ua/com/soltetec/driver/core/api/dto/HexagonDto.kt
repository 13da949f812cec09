/*
 * Pairs a nullable list of coordinate lists with a float multiplier.
 */
package ua.com.soltetec.driver.core.api.dto

import androidx.annotation.Keep

@Keep
data class HexagonDto(val bounds: List<List<Double>>?, val multiplier: Float)

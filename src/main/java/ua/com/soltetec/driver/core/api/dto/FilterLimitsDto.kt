/*
 * Carries nullable min/max ranges for several numeric filter settings, plus nullable lists of
 * always-on tariffs and payment type codes.
 */
package ua.com.soltetec.driver.core.api.dto

import androidx.annotation.Keep

@Keep
data class FilterLimitsDto(
    val radius: MinMaxIntDto?,
    val distance: MinMaxIntDto?,
    val minClientRating: MinMaxFloatDto?,
    val minCost: MinMaxFloatDto?,
    val costPerDistance: MinMaxFloatDto?,
    val alwaysOnTariffs: List<String>?,
    val alwaysOnPaymentTypes: List<Int>?
) {
    /**
     * Either bound may be null independently, so each side needs its own check.
     */
    @Keep
    data class MinMaxIntDto(val min: Int?, val max: Int?)

    @Keep
    data class MinMaxFloatDto(val min: Float?, val max: Float?)
}

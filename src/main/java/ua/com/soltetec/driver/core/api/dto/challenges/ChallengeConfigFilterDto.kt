/*
 * Holds a challenge eligibility filter with every field nullable and converts it into
 * Challenge.ConfigFilter through toModel.
 */
package ua.com.soltetec.driver.core.api.dto.challenges

import androidx.annotation.Keep
import challenge.Challenge

/**
 * Keep stops code shrinking from removing or renaming this class and its members.
 */
@Keep
data class ChallengeConfigFilterDto (
    val driverIds: List<String>?,
    val cityIds: List<Int>?,
    val depotIds: List<String>?,
    val branding: List<Int>?,

    val tenureFrom: Int?,
    val tenureTo: Int?,

    val ordersFrom: Int?,
    val ordersTo: Int?,

    val rating: Float?,
    val driverAcceptPercent: Int?
){
    fun toModel(): Challenge.ConfigFilter {
        // Null id and branding lists become empty lists, and toList copies the non-null ones so
        // the model holds its own lists; the from/to bounds, rating and accept percent pass
        // through and may stay null.
        return Challenge.ConfigFilter(
            this.driverIds?.toList()?: emptyList<String>(),
            this.cityIds?.toList()?: emptyList<Int>(),
            this.depotIds?.toList()?: emptyList<String>(),
            this.branding?.toList()?: emptyList<Int>(),
            this.tenureFrom,
            this.tenureTo,
            this.ordersFrom,
            this.ordersTo,
            this.rating,
            this.driverAcceptPercent
        )
    }
}

package ua.com.soltetec.driver.core.api.dto.challenges

import androidx.annotation.Keep
import challenge.Challenge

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
        // Absent lists become empty lists, while absent numeric bounds stay null, so the model can
        // tell an unset bound from zero.
        return Challenge.ConfigFilter(
            driverIds = this.driverIds?.toList()?: emptyList(),
            cityIds = this.cityIds?.toList()?: emptyList(),
            depotIds = this.depotIds?.toList()?: emptyList(),
            branding = this.branding?.toList()?: emptyList(),
            tenureFrom = this.tenureFrom,
            tenureTo = this.tenureTo,
            ordersFrom = this.ordersFrom,
            ordersTo = this.ordersTo,
            rating = this.rating,
            driverAcceptPercent = this.driverAcceptPercent
        )
    }
}

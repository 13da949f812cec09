/*
 * Converts nullable challenge state fields from the API into Challenge.State, using false when the
 * deleted or locked flag is missing.
 */
package ua.com.soltetec.driver.core.api.dto.challenges

import androidx.annotation.Keep
import challenge.Challenge

@Keep
data class ChallengeStateDto(
    val depotId: String?,
    val branding: Int?,
    val rating: Float?,
    val cityIdActive: Int?,
    val acceptPercent: Int?,
    val deleted: Boolean?,
    val locked: Boolean?
) {
    fun toModel(): Challenge.State {
        return Challenge.State(depotId, branding, rating, cityIdActive, acceptPercent, deleted ?: false, locked ?: false)
    }
}

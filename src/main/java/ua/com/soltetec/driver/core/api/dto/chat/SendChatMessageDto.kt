/*
 * Request body for a chat message whose text, image ids and location are each optional and may be
 * combined.
 */
package ua.com.soltetec.driver.core.api.dto.chat

import androidx.annotation.Keep

@Keep
data class SendChatMessageDto(
    val text: String? = null,
    val imageIds: List<String>? = null,
    val location: LocationDto? = null
) {

    @Keep
    data class LocationDto(
        val lat: Double,
        val lon: Double
    )
}

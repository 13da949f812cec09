/*
 * Carries an outgoing message text with a list of image strings.
 */
package ua.com.soltetec.driver.core.api.dto

import androidx.annotation.Keep

@Keep
data class MessageOutDto(
    val message: String?,
    val images: List<String>?
)

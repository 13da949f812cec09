/*
 * Info element payload. toModel copies the title and text and maps a missing or null-mapping type
 * to InfoElementType.Unknown.
 */
package ua.com.soltetec.driver.core.api.dto

import androidx.annotation.Keep
import messages.InfoElement
import messages.InfoElementType

@Keep
data class ContentInfo(
    val title: String,
    val text: String,
    val type: ContentInfoTypeDto?
) {
    fun toModel() = InfoElement(this.title, this.text, this.type?.toModel() ?: InfoElementType.Unknown)
}

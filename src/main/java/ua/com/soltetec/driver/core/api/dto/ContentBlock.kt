/*
 * Wraps one content block from the API and turns it into a MessageContent model chosen by its
 * type. Each type reads its own field, and a missing field makes the result null. A null type, or
 * an info block whose kind maps to Unknown, becomes a separator.
 */
package ua.com.soltetec.driver.core.api.dto

import androidx.annotation.Keep
import messages.InfoElementType
import messages.MessageContent
import messages.SocialNetwork

@Keep
data class ContentBlock(
    val type: ContentBlockTypeDto?,
    val imageId: String?,
    val text: String?,
    val url: String?,
    val info: ContentInfo?,
    val urlType: LinkTypeDto?
) {
    /**
     * Returns null when the field a type needs is absent: a Text block with null text gives null.
     * A Url block with a url but null text still gives a Link with an empty label.
     */
    fun toModel(): MessageContent? {
        return when (this.type) {
            ContentBlockTypeDto.Header -> this.text?.let(MessageContent::Header)
            ContentBlockTypeDto.Text -> this.text?.let(MessageContent::Text)
            ContentBlockTypeDto.Image -> this.imageId?.let(MessageContent::Image)
            ContentBlockTypeDto.Url -> this.url?.let {
                // With no urlType, or one whose mapping gives null, the link falls back to
                // SocialNetwork.Other.
                val urlType = (this.urlType?.toModel()) ?: SocialNetwork.Other
                MessageContent.Link(urlType, this.text.orEmpty(), it)
            }
            ContentBlockTypeDto.Info -> this.info?.let {
                val type = it.type?.toModel() ?: InfoElementType.Unknown
                // Info of no kind or unknown kind is shown as a separator rather than an Info
                // element.
                when (type) {
                    InfoElementType.Unknown -> MessageContent.Separator.INSTANCE
                    else -> MessageContent.Info(it.title, it.text, type)
                }
            }
            ContentBlockTypeDto.Note -> this.text?.let(MessageContent::Note)
            else -> MessageContent.Separator.INSTANCE
        }
    }
}

/*
 * Holds the optional content of a received message and turns it into a MessageBody, filling in
 * defaults wherever a value is missing.
 */
package ua.com.soltetec.driver.core.api.dto

import androidx.annotation.Keep
import messages.MessageBody
import messages.MessageCategory

@Keep
data class MessageContentBodyDto(
    val category: MessageTypeDto?,
    val cover: String?,
    val title: String?,
    val summary: String?,
    val blocks: List<ContentBlock>?,
) {
    /**
     * A null category becomes Other and a null title becomes empty, while blocks whose own toModel
     * gives null are dropped.
     */
    fun toModel(): MessageBody {
        return MessageBody(
            category?.toModel() ?: MessageCategory.Other,
            cover,
            title ?: "",
            summary,
            blocks?.mapNotNull { it.toModel() }.orEmpty(),
        )
    }
}

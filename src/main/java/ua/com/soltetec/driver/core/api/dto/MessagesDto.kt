/*
 * Converts one page of received messages and its token into a MessageList. A null list becomes
 * empty, and the token passes through unchanged.
 */
package ua.com.soltetec.driver.core.api.dto

import androidx.annotation.Keep
import messages.MessageList

@Keep
data class MessagesDto(
    val messages: List<MessageDto>?,
    val token: String?,
) {
    fun toModel(): MessageList {
        return MessageList(
            messages?.map { it.toModel() }.orEmpty(),
            token,
        )
    }
}

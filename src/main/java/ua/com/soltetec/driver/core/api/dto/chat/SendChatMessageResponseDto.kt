/*
 * Wraps the message returned after sending; that message may be null.
 */
package ua.com.soltetec.driver.core.api.dto.chat

import androidx.annotation.Keep

@Keep
data class SendChatMessageResponseDto(
    val message: ChatMessagesDto.ChatMessageDto?
)

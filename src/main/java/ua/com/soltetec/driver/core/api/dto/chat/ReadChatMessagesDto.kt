/*
 * Holds a non-null list of message ids as Long values.
 */
package ua.com.soltetec.driver.core.api.dto.chat

import androidx.annotation.Keep

@Keep
data class ReadChatMessagesDto(
    val ids: List<Long>
)

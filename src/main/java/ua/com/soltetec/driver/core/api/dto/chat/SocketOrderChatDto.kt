/*
 * Turns a socket chat update for an order into a ChatUpdates model.
 */
package ua.com.soltetec.driver.core.api.dto.chat

import androidx.annotation.Keep
import app.chat.ChatUpdates

@Keep
data class SocketOrderChatDto(
    val orderId: Long?,
    val unread: Int?,
    val readMessageIds: List<Long?>?
) {

    /**
     * A missing orderId becomes -1 and null ids are dropped, so [5, null, 7] gives [5, 7].
     */
    fun toModel(): ChatUpdates {
        return ChatUpdates(
            orderId = orderId ?: -1,
            unread = unread,
            readMessageIds = readMessageIds?.filterNotNull().orEmpty()
        )
    }
}

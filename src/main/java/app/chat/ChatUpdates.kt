package app.chat

/**
 * Chat state of one order pushed over the socket: the unread count (null when not sent) and the
 * ids of messages the other side has read.
 */
data class ChatUpdates(
    val orderId: Long,
    val unread: Int?,
    val readMessageIds: List<Long>
)

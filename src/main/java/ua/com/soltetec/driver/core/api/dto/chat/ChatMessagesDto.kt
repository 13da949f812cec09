/*
 * Converts a chat response, which holds a nullable list of messages and a token, into the
 * ChatMessages model. The outer toModel maps each message through ChatMessageDto.toModel and
 * passes the token through unchanged. Each message turns its numeric type, sender and status codes
 * and its order-event string into enum values. Unknown or missing codes fall back to a default
 * value. Missing ids, dates and coordinates get fixed defaults instead of null.
 */
package ua.com.soltetec.driver.core.api.dto.chat

import androidx.annotation.Keep
import app.chat.ChatMessage
import app.chat.ChatMessage.ChatImage
import app.chat.ChatMessage.MessageStatus
import app.chat.ChatMessage.MessageType
import app.chat.ChatMessage.OrderEvent
import app.chat.ChatMessage.Sender
import app.chat.ChatMessages
import com.google.android.gms.maps.model.LatLng
import java.util.Date

@Keep
data class ChatMessagesDto(
    val messages: List<ChatMessageDto?>?,
    val token: String?
) {
    @Keep
    data class ChatMessageDto(
        val id: Long?,
        val created: Long?,
        val text: String?,
        val imageIds: List<String?>?,
        val location: ChatLocationDto?,
        val orderEvent: String?,
        val status: Int?,
        val type: Int?,
        val sender: Int?
    ) {

        @Keep
        data class ChatLocationDto(
            val lat: Double?,
            val lon: Double?
        )

        fun toModel(): ChatMessage {
            /**
             * A missing id becomes 0, so several messages without ids end up with the same id.
             */
            val id = this.id ?: 0L
            /**
             * created is read as epoch milliseconds by Date(Long). When it is absent, the time of
             * conversion is used instead.
             */
            val date = this.created?.let { Date(it) } ?: Date()
            // Numeric codes from the server; anything unknown falls back to the default value
            val type = when (this.type) {
                // For example, type 1, 5 or null all become Text; only 2, 3 and 4 pick another
                // type.
                2 -> MessageType.Image
                3 -> MessageType.Location
                4 -> MessageType.OrderEvent
                else -> MessageType.Text
            }
            /**
             * Only codes 2 and 3 pick Driver or System; 1, null or any other value yields Client.
             */
            val sender = when (this.sender) {
                2 -> Sender.Driver
                3 -> Sender.System
                else -> Sender.Client
            }
            /**
             * A null status yields Read, not Unread.
             */
            val status = when (this.status) {
                2 -> MessageStatus.Unread
                3 -> MessageStatus.System
                else -> MessageStatus.Read
            }
            val text = this.text
            /**
             * Only the first image id is kept, wrapped as ChatImage(id, null). For example,
             * ["a","b"] gives ChatImage("a", null), and an empty or null list gives no image.
             */
            val image = this.imageIds?.map { ChatImage(it, null) }?.getOrNull(0)
            /**
             * A missing coordinate becomes 0.0, so lat 50.4 with lon null gives LatLng(50.4, 0.0).
             */
            val location = this.location?.let { LatLng(it.lat ?: 0.0, it.lon ?: 0.0) }
            /**
             * Matching is exact and case-sensitive, so a null or unlisted string maps to Unknown.
             */
            val event = when (this.orderEvent) {
                "SystemIdleStart" -> OrderEvent.SystemIdleStart
                "SystemIdleEnd" -> OrderEvent.SystemIdleEnd
                "SystemArriving" -> OrderEvent.SystemArriving
                "DriverInProgress" -> OrderEvent.DriverInProgress
                "DriverArrive" -> OrderEvent.DriverArrive
                "DriverIdleSetPaid" -> OrderEvent.DriverIdleSetPaid
                "DriverComplete" -> OrderEvent.DriverComplete
                "DriverCancel" -> OrderEvent.DriverCancel
                "ClientCloseOrderChat" -> OrderEvent.ClientCloseOrderChat
                "DriverCloseOrderChat" -> OrderEvent.DriverCloseOrderChat
                else -> OrderEvent.Unknown
            }
            /**
             * text is named but sits in its own position, which lets Kotlin accept the positional
             * arguments after it. Reordering these arguments breaks that.
             */
            return ChatMessage(
                id, date,
                type,
                sender,
                status,
                text = text,
                image,
                location,
                event
            )
        }
    }

    fun toModel(): ChatMessages {
        // Null entries are dropped, and a null list becomes an empty list.
        val messages = this.messages?.mapNotNull { it?.toModel() } ?: listOf()
        return ChatMessages(messages, token)
    }
}

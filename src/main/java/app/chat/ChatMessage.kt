/*
 * Models chat entries as immutable values: type tells which of text, image or location carries the
 * content, and the factories fill only the matching field, leaving the others null. Sender and
 * status classify the entry, and orderEvent names the order step an event message reports. Both
 * factories stamp the current time and mark the message as the driver's own, still Sending; the
 * caller chooses the id.
 */
package app.chat

import com.google.android.gms.maps.model.LatLng
import java.util.Date

/**
 * One message of an order chat. Messages written on this device and not yet confirmed by the
 * server carry a negative messageId.
 */
data class ChatMessage(
    val messageId: Long,
    val created: Date,
    val type: MessageType,
    val sender: Sender,
    val status: MessageStatus,
    val text: String?,
    val image: ChatImage?,
    val location: LatLng?,
    val orderEvent: OrderEvent
) {

    /**
     * An image is known by its server id once uploaded, and by its local file path before.
     */
    data class ChatImage(
        val serverId: String?,
        val localPath: String?
    )

    enum class MessageType {
        Text,
        Image,
        Location,
        OrderEvent
    }

    enum class Sender {
        Client,
        Driver,
        System
    }

    enum class MessageStatus {
        Read,
        Unread,
        System,
        Sending,
        Error
    }

    /**
     * Messages that report no order step, such as those the factories make, carry Unknown.
     */
    enum class OrderEvent {
        SystemIdleStart,
        SystemIdleEnd,
        SystemArriving,
        DriverInProgress,
        DriverArrive,
        DriverIdleSetPaid,
        DriverComplete,
        DriverCancel,
        ClientCloseOrderChat,
        DriverCloseOrderChat,
        Unknown
    }

    companion object {
        // A message the driver has just written, shown until the server returns the sent one.
        fun createTextMessage(id: Long, text: String): ChatMessage {
            return ChatMessage(id, Date(), MessageType.Text, Sender.Driver, MessageStatus.Sending,
                text, null, null, OrderEvent.Unknown)
        }

        /**
         * The image counterpart of createTextMessage: text and location stay null and the content
         * is the ChatImage.
         */
        fun createImageMessage(id: Long, image: ChatImage): ChatMessage {
            return ChatMessage(id, Date(), MessageType.Image, Sender.Driver, MessageStatus.Sending,
                null, image, null, OrderEvent.Unknown)
        }
    }
}

/*
 * Maps one received message and its content body to a Message, turning the read status into a
 * flag. The status is read from the JSON field named unread.
 */
package ua.com.soltetec.driver.core.api.dto

import androidx.annotation.Keep
import messages.Message
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class MessageDto(
    val id: String,
    val created: Long,
    val text: String?,
    val content: MessageContentBodyDto,
    @SerializedName("unread") val readStatus: MessageReadingStatus,
) : Serializable {

    /**
     * Only the Read status gives true. Unread gives false.
     */
    fun toModel(): Message {
        return Message(
            id,
            created,
            text,
            content.toModel(),
            readStatus == MessageReadingStatus.Read,
        )
    }
}

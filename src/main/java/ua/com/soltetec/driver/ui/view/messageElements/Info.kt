/*
 * Carries a message's title, text and element type as one immutable value.
 */
package ua.com.soltetec.driver.ui.view.messageElements

import androidx.annotation.Keep
import messages.InfoElementType as MessageType

@Keep
data class Info(
    val title: String,
    val text: String,
    val type: MessageType,
)

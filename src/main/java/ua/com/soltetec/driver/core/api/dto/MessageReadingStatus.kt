/*
 * Lists the two read states of a received message. MessageDto treats only Read as read.
 */
package ua.com.soltetec.driver.core.api.dto

import androidx.annotation.Keep

@Keep
enum class MessageReadingStatus {
    Unread,
    Read,
}

/*
 * Describes a payment link whose fields may all be missing, and derives a LinkType from its
 * numeric type.
 */
package ua.com.soltetec.driver.core.api.dto

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class PaymentLink(
    val id: String? = null,
    val url: String? = null,
    val card: String? = null,
    val type: Int? = null,
    val name: String? = null,
) : Serializable {

    // Falls back to LINK when no known type matches
    val paymentLinkType: LinkType get() {
        // Returns the first LinkType whose type equals this.type. When this.type is null, no entry
        // matches, so the loop ends and LINK is returned.
        for (type in LinkType.values()) {
            val value: Int = type.type
            if (this.type != null && value == this.type) return type
        }
        return LinkType.LINK
    }
}

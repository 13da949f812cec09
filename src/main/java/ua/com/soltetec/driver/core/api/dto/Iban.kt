/*
 * Mutable Serializable account record; bankAccount and isDefault are non-null, while the other
 * three fields may be null.
 */
package ua.com.soltetec.driver.core.api.dto

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Iban(
    var id: String? = null,
    var bankAccount: String = "",
    var cardNumber: String? = null,
    var isDefault: Boolean = false,
    var bankAccountName: String? = null
) : Serializable

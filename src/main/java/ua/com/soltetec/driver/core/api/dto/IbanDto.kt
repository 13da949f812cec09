/*
 * Wraps an array of Iban items with a cardRequired flag, defaulting to empty and false.
 */
package ua.com.soltetec.driver.core.api.dto

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class IbanDto(
    val cardRequired: Boolean = false,
    val items: Array<Iban> = emptyArray()
) : Serializable

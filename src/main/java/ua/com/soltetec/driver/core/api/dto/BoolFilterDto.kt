/*
 * Serializable boolean filter holding a value and an enabled flag, both false by default.
 */
package ua.com.soltetec.driver.core.api.dto

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class BoolFilterDto(
    var value: Boolean = false,
    var enabled: Boolean = false
) : Serializable

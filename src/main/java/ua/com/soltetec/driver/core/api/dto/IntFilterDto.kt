/*
 * Integer filter value with an enabled flag, defaulting to 0 and off.
 */
package ua.com.soltetec.driver.core.api.dto

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class IntFilterDto(
    var value: Int = 0,
    var enabled: Boolean = false
) : Serializable

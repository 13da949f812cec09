/*
 * Float filter value with an enabled flag, defaulting to 0f and off.
 */
package ua.com.soltetec.driver.core.api.dto

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class FloatFilterDto(
    var value: Float = 0f,
    var enabled: Boolean = false
) : Serializable

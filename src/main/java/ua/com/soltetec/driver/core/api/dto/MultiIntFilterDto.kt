/*
 * Holds integer filter values and whether the filter is on. By default it is empty and off.
 */
package ua.com.soltetec.driver.core.api.dto

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class MultiIntFilterDto(
    var value: Array<Int> = emptyArray(),
    var enabled: Boolean = false,
) : Serializable

/*
 * Serializable basic filter; built with no arguments it is disabled, with radius 0 and no tariffs.
 */
package ua.com.soltetec.driver.core.api.dto

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class BasicFilterDto(
    var enabled: Boolean = false,
    var radius: Int = 0,
    var tariffs: Array<String> = emptyArray()
) : Serializable

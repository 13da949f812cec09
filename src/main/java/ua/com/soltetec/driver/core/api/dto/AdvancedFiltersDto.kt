/*
 * Serializable holder for filter settings: optional limits, one basic filter, the advanced filter
 * entries and the noAdvancedFilters flag.
 */
package ua.com.soltetec.driver.core.api.dto

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class AdvancedFiltersDto(
    val limits: FilterLimitsDto?,
    var basic: BasicFilterDto,
    var advanced: Array<FilterDto>,
    var noAdvancedFilters: Boolean
): Serializable

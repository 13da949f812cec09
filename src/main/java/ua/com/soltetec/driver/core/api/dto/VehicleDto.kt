/*
 * Holds an optional list of groups, reusing the group type declared in ProfileByGroupsDto.
 */
package ua.com.soltetec.driver.core.api.dto

import androidx.annotation.Keep

@Keep
data class VehicleDto(
    val groups: List<ProfileByGroupsDto.GroupDto>?
)

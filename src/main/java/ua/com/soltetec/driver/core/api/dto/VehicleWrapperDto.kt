/*
 * Outer holder whose single field, vehicle, may be null and wraps a VehicleDto.
 */
package ua.com.soltetec.driver.core.api.dto

import androidx.annotation.Keep

@Keep
data class VehicleWrapperDto(val vehicle: VehicleDto?)

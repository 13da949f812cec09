/*
 * Holds a partner's identifier and name, both required and changeable.
 */
package ua.com.soltetec.driver.core.api.dto

import androidx.annotation.Keep

@Keep
data class PartnerDto(
    var id: String,
    var name: String,
)

/*
 * Support contact info where each field is optional and defaults to null; each phone entry carries
 * an isCallback flag.
 */
package ua.com.soltetec.driver.core.api.dto

import androidx.annotation.Keep

@Keep
data class SupportInfoDto(
    val phones: List<Phone>? = null,
    val email: String? = null,
    val site: String? = null,
    val social: SocialDto? = null
) {

    @Keep
    data class Phone(
        val phone: String,
        val isCallback: Boolean
    )
}

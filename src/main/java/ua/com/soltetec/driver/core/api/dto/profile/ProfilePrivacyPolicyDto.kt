/*
 * Response carrying the privacy policy version as a non-null Int.
 */
package ua.com.soltetec.driver.core.api.dto.profile

import androidx.annotation.Keep

@Keep
data class ProfilePrivacyPolicyDto(val privacyPolicyVersion: Int)

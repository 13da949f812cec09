/*
 * Wraps a nullable list of ChallengeDto items read from the API.
 */
package ua.com.soltetec.driver.core.api.dto.challenges

import androidx.annotation.Keep

@Keep
data class ChallengesDto(
   val items: List<ChallengeDto>?
)

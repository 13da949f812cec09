/*
 * Pairs a nullable AuthType with nullable integer limits for the same and other methods.
 */
package ua.com.soltetec.driver.core

import androidx.annotation.Keep

@Keep
data class AuthDto(
	val type:AuthType?,
	val limitSameMethod:Int?,
	val limitOtherMethod:Int?
)

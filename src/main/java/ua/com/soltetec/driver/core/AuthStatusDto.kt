/*
 * Combines a nullable status, an auth type and a LoginDto driver payload, any of which may be
 * absent.
 */
package ua.com.soltetec.driver.core

import androidx.annotation.Keep

import ua.com.soltetec.driver.core.api.dto.LoginDto

@Keep
data class AuthStatusDto(
	val status:AuthStatus?,
	val type:AuthType?,
	val driver:LoginDto?
)

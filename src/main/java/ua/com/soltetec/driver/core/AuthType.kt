/*
 * Lists four auth channels, and the empty companion allows extension members on
 * AuthType.Companion.
 */
package ua.com.soltetec.driver.core

import androidx.annotation.Keep

@Keep enum class AuthType {
	Call,
	Sms,
	Email,
	Telegram,
	;
	companion object
}

/*
 * Lists three auth states, and the empty companion object lets extension functions target
 * AuthStatus.Companion.
 */
package ua.com.soltetec.driver.core

import androidx.annotation.Keep

@Keep enum class AuthStatus {
	Requested,
	Authorized,
	Error,
	;
	companion object
}

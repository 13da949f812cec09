/*
 * Wraps a single nullable Account, so callers must handle its absence.
 */
package ua.com.soltetec.driver.core

import androidx.annotation.Keep

@Keep
data class AccountDto(
	val account:Account?
)

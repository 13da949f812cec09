/*
 * Holds a nullable flag per sign-in channel, plus a non-null telegramBotAddress string.
 */
package ua.com.soltetec.driver.core

import androidx.annotation.Keep

@Keep
data class AuthMethodsDto(
	val sms:Boolean?,
	val call:Boolean?,
	val telegram:Boolean?,
	val email:Boolean?,
	val facebook:Boolean?,
	val apple:Boolean?,
	val telegramBotAddress:String
)

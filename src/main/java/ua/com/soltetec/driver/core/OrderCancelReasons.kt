/*
 * Describes one cancel reason with a non-null Long id, nullable text and a nullable
 * additional-text flag.
 */
package ua.com.soltetec.driver.core

import androidx.annotation.Keep

@Keep
data class OrderCancelReasons(
	val id:Long,
	val reason:String?,
	val isAdditionalTextRequest:Boolean?
)

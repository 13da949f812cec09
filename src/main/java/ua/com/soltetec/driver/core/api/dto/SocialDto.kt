/*
 * One array of strings per social network; each defaults to an empty array when the argument is
 * omitted in Kotlin.
 */
package ua.com.soltetec.driver.core.api.dto

import androidx.annotation.Keep

@Keep
data class SocialDto(
    val facebook: Array<String> = arrayOf(),
    val twitter: Array<String> = arrayOf(),
    val youtube: Array<String> = arrayOf(),
    val instagram: Array<String> = arrayOf(),
    val telegram: Array<String> = arrayOf()
)

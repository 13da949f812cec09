/*
 * Serializable withdrawal record made of a time, an interval and an amount.
 */
package ua.com.soltetec.driver.core.api.dto

import androidx.annotation.Keep
import java.io.Serializable

@Keep
open class BalanceWithdrawDto(
    var time: Long,
    var interval: Long,
    var amount: Double
) : Serializable

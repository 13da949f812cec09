/*
 * Serializable withdrawal request state: an in-progress flag, an optional amount and the
 * noIbanSelector flag.
 */
package ua.com.soltetec.driver.core.api.dto

import androidx.annotation.Keep
import java.io.Serializable

@Keep
open class BalanceWithdrawRequestDto(
    var inProgress: Boolean,
    var amount: Double?,
    var noIbanSelector: Boolean
) : Serializable

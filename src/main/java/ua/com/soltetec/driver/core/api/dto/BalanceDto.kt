/*
 * Serializable balance state: a nullable amount, an optional withdrawal and pending request, the
 * chosen withdrawType and the type codes available.
 */
package ua.com.soltetec.driver.core.api.dto

import androidx.annotation.Keep
import java.io.Serializable

@Keep
open class BalanceDto(
    var amount: Double?,
    var withdraw: BalanceWithdrawDto?,
    var withdrawRequest: BalanceWithdrawRequestDto?,
    var withdrawType: Int,
    var withdrawTypesAvailable: List<Int>
) : Serializable

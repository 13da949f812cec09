/*
 * Holds a refill-options payload with a card flag and optional Google Pay settings, and toModel
 * converts it into the core RefillData model, mapping nested Google Pay data only when present.
 */
package ua.com.soltetec.driver.core.api.dto

import androidx.annotation.Keep
import ua.com.soltetec.driver.core.RefillData

@Keep
internal data class RefillDataDto(
    val card: Boolean,
    val googlePay: GooglePay?
) {

    @Keep
    data class GooglePay(
        val gateway: String,
        val merchant: String,
        val authMethods: List<String>?
    )

    fun toModel(): RefillData {
        return RefillData(
            card,
            googlePay?.run {
                RefillData.GooglePay(
                    gateway,
                    merchant,
                    authMethods?.mapNotNull {
                        // Auth method strings must match exactly; unknown ones are dropped, so
                        // ["PAN_ONLY", "X"] becomes [PAN_ONLY], while a null list stays null.
                        when (it) {
                            "CRYPTOGRAM_3DS" -> RefillData.AuthMethod.CRYPTOGRAM_3DS
                            "PAN_ONLY" -> RefillData.AuthMethod.PAN_ONLY
                            else -> null
                        }
                    }?.toMutableList()
                )
            }
        )
    }
}

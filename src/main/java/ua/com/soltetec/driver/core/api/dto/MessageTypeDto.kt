/*
 * Maps the numeric category codes in received JSON to enum values, then maps each value to the
 * MessageCategory of the same name.
 */
package ua.com.soltetec.driver.core.api.dto

import androidx.annotation.Keep
import messages.MessageCategory
import com.google.gson.annotations.SerializedName

@Keep
enum class MessageTypeDto {
    /**
     * Gson reads the JSON string "1" as Promo, and so on up to "5" for Other.
     */
    @SerializedName("1") Promo,
    @SerializedName("2") Partners,
    @SerializedName("3") Services,
    @SerializedName("4") Important,
    @SerializedName("5") Other,
    ;

    /**
     * The when has no else, so adding a value without a branch stops the build.
     */
    fun toModel(): MessageCategory {
        return when (this) {
            Promo -> MessageCategory.Promo
            Partners -> MessageCategory.Partners
            Services -> MessageCategory.Services
            Important -> MessageCategory.Important
            Other -> MessageCategory.Other
        }
    }
}

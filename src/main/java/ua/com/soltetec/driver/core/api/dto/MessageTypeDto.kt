package ua.com.soltetec.driver.core.api.dto

import androidx.annotation.Keep
import messages.MessageCategory
import r4.c_2

/**
 * Each constant is bound to a numeric string code, so renaming a constant does not change what is
 * matched.
 */
@Keep
enum class MessageTypeDto {
    @c_2("1") Promo,
    @c_2("2") Partners,
    @c_2("3") Services,
    @c_2("4") Important,
    @c_2("5") Other,
    ;

    /**
     * The mapping is one to one, and the exhaustive when forces an update here when a constant is
     * added.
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

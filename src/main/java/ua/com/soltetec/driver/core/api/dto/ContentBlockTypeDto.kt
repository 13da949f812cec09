package ua.com.soltetec.driver.core.api.dto

import androidx.annotation.Keep
import r4.c_2

@Keep
enum class ContentBlockTypeDto {
    /**
     * Wire values 1 to 6 map to constants; reordering constants leaves mapping intact.
     */
    @c_2("1") Text,
    @c_2("2") Url,
    @c_2("3") Image,
    @c_2("4") Info,
    @c_2("5") Note,
    @c_2("6") Header
}

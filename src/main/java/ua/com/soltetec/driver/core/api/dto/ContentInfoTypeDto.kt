package ua.com.soltetec.driver.core.api.dto

import androidx.annotation.Keep
import messages.InfoElementType
import r4.c_2

@Keep
internal enum class ContentInfoTypeDto {
    /**
     * Each constant is tied to a wire value by the c_2 annotation, so renaming or reordering
     * constants does not change serialized form.
     */
    @c_2("1") Info,
    @c_2("2") Success,
    @c_2("3") Warning,
    @c_2("4") Error;

    /**
     * Exhaustive mapping; adding a constant forces a new branch here.
     */
    fun toModel(): InfoElementType {
        return when (this) {
            ContentInfoTypeDto.Info -> InfoElementType.Info
            ContentInfoTypeDto.Success -> InfoElementType.Success
            ContentInfoTypeDto.Warning -> InfoElementType.Warning
            ContentInfoTypeDto.Error -> InfoElementType.Error
        }
    }
}

package ua.com.soltetec.driver.core.api.dto

import androidx.annotation.Keep
import messages.InfoElementType
import com.google.gson.annotations.SerializedName

@Keep
enum class ContentInfoTypeDto {
    /**
     * Each constant is tied to a wire value by the SerializedName annotation, so renaming or reordering
     * constants does not change serialized form.
     */
    @SerializedName("1") Info,
    @SerializedName("2") Success,
    @SerializedName("3") Warning,
    @SerializedName("4") Error;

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

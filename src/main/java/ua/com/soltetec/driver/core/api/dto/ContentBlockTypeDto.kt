/*
 * Block kinds as Gson reads them: each constant is matched by the numeric string in its
 * SerializedName, not by the constant's name.
 */
package ua.com.soltetec.driver.core.api.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class ContentBlockTypeDto {
    @SerializedName("1") Text,
    @SerializedName("2") Url,
    @SerializedName("3") Image,
    @SerializedName("4") Info,
    @SerializedName("5") Note,
    @SerializedName("6") Header
}

/*
 * Gson maps the JSON strings New, Activated, Done and Canceled to these constants, with wire and
 * Kotlin names identical.
 */
package ua.com.soltetec.driver.core.models.challenges

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class ChallengeConfigStatus {
    @SerializedName("New")
    New,
    @SerializedName("Activated")
    Activated,
    @SerializedName("Done")
    Done,
    @SerializedName("Canceled")
    Canceled,
}

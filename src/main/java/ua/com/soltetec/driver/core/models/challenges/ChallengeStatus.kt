/*
 * Gson maps six JSON strings to these constants; each serialized name matches its constant
 * exactly, so changing either one alters parsing.
 */
package ua.com.soltetec.driver.core.models.challenges

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class ChallengeStatus {
    @SerializedName("New")
    New,
    @SerializedName("InProgress")
    InProgress,
    @SerializedName("Done")
    Done,
    @SerializedName("Approved")
    Approved,
    @SerializedName("Canceled")
    Canceled,
    @SerializedName("Suspended")
    Suspended,
}

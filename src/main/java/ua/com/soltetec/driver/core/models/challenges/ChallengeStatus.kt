package ua.com.soltetec.driver.core.models.challenges

import androidx.annotation.Keep
import r4.c_2

/**
 * A challenge's own progress status, a separate type from ChallengeConfigStatus.
 */
@Keep
enum class ChallengeStatus {
    @c_2("New")
    New,
    @c_2("InProgress")
    InProgress,
    @c_2("Done")
    Done,
    @c_2("Approved")
    Approved,
    @c_2("Canceled")
    Canceled,
    @c_2("Suspended")
    Suspended,
}

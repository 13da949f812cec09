package ua.com.soltetec.driver.core.models.challenges

import androidx.annotation.Keep
import r4.c_2

/**
 * Keep the constant names unchanged, because code elsewhere may look them up by name.
 */
@Keep
enum class ChallengeConfigStatus {
    @c_2("New")
    New,
    @c_2("Activated")
    Activated,
    @c_2("Done")
    Done,
    @c_2("Canceled")
    Canceled,
}

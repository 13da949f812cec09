package ua.com.soltetec.driver.core

import androidx.annotation.Keep

/**
 * Each constant carries a raw resource id that only matches the resources it was built with.
 */
@Keep
enum class SoundChannel(
	val resId: Int
) {
	NOTIFICATION(2131886947),
	MUSIC(2131886927),
	ALARM(2131886338),
}

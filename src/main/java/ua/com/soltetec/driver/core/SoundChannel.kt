/*
 * Each sound channel constant carries the id of its R.string resource in resId.
 */
package ua.com.soltetec.driver.core

import androidx.annotation.Keep
import ua.com.soltetec.driver.R

@Keep
enum class SoundChannel(
	val resId: Int
) {
	NOTIFICATION(R.string.sound_channel_notification),
	MUSIC(R.string.sound_channel_music),
	ALARM(R.string.sound_channel_alarm),
}

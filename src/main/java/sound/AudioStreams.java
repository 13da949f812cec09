/*
 * Picks the AudioManager stream for a SoundChannel. NOTIFICATION and ALARM get their own streams,
 * and every other value, null included, falls back to STREAM_MUSIC.
 */
package sound;

import android.media.AudioManager;

import ua.com.soltetec.driver.core.SoundChannel;

/**
 * Maps the sound channel chosen in the settings to the Android audio stream it plays on.
 */
public final class AudioStreams {

    private AudioStreams() {
    }

    public static int getStreamType(SoundChannel channel) {
        if (channel == SoundChannel.NOTIFICATION) {
            return AudioManager.STREAM_NOTIFICATION;
        }
        if (channel == SoundChannel.ALARM) {
            return AudioManager.STREAM_ALARM;
        }
        return AudioManager.STREAM_MUSIC;
    }
}

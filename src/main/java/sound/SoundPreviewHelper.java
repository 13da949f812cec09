/*
 * Owns a private SoundPlayer and calls its package-level start and release, so no order id is
 * recorded and stop() ends whatever tone is playing.
 */
package sound;

import android.content.Context;

import ua.com.soltetec.driver.core.services.SoundChannelProvider;

/**
 * Plays a chosen tone, once or in a loop, until stop() is called or another tone starts. Used for
 * the looping order chimes and for the previews in the sound picker.
 */
public class SoundPreviewHelper {
    private final SoundPlayer player;

    public SoundPreviewHelper(Context context, SoundChannelProvider settings) {
        player = new SoundPlayer(context, settings);
    }

    public void play(int rawId, boolean loop) {
        player.start(rawId, loop);
    }

    public void stop() {
        player.release();
    }
}

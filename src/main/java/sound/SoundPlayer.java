/*
 * Keeps at most one MediaPlayer in a field. start first releases whatever is playing, then builds
 * a player for a raw resource on the stream AudioStreams picks, and stores it only once playback
 * has begun. play records the owning order after start returns, release clears both the player and
 * the order, and SoundPreviewHelper calls start and release directly.
 */
package sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import ua.com.soltetec.driver.core.services.SoundChannelProvider;

/**
 * Plays one raw sound at a time on the stream of the configured sound channel. A new sound stops
 * the one playing. A sound may be tied to an order, so that stop(orderId) silences it only while
 * it still belongs to that order.
 */
public class SoundPlayer {
    /**
     * The order id held by a sound started through play(rawId) and the value release resets to.
     */
    private static final long NO_ORDER = Long.MIN_VALUE;

    private final Context context;
    private final SoundChannelProvider settings;
    private MediaPlayer player;
    private long playingOrderId = NO_ORDER;

    public SoundPlayer(Context context, SoundChannelProvider settings) {
        this.context = context;
        this.settings = settings;
    }

    public void play(int rawId) {
        play(rawId, NO_ORDER);
    }

    public void play(int rawId, long orderId) {
        start(rawId, false);
        // start leaves player null when the sound could not be played, so an order id is kept only
        // for a player that really started.
        playingOrderId = player != null ? orderId : NO_ORDER;
    }

    /**
     * Stops the sound only if it was started for this order.
     */
    public void stop(long orderId) {
        if (player != null && playingOrderId == orderId) {
            release();
        }
    }

    void start(int rawId, boolean loop) {
        release();
        // Id 0 means the raw resource was not found by name: nothing to play.
        if (rawId == 0) {
            return;
        }
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            AssetFileDescriptor afd = context.getResources().openRawResourceFd(rawId);
            try {
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            } finally {
                afd.close();
            }
            mediaPlayer.setAudioStreamType(AudioStreams.getStreamType(settings.getSoundChannel()));
            mediaPlayer.setLooping(loop);
            // The identity check stops a late completion from a replaced player from releasing the
            // newer one. A looping player never completes, so only release ends it.
            mediaPlayer.setOnCompletionListener(mp -> {
                if (player == mp) {
                    release();
                }
            });
            mediaPlayer.prepare();
            mediaPlayer.start();
            // Assigned last, so a failure in any step above leaves player null.
            player = mediaPlayer;
        } catch (Exception e) {
            // A sound that cannot be played is skipped; it must never break the caller.
            mediaPlayer.release();
        }
    }

    void release() {
        MediaPlayer mediaPlayer = player;
        player = null;
        playingOrderId = NO_ORDER;
        if (mediaPlayer != null) {
            // stop throws IllegalStateException in player states where it is not allowed; the
            // exception is swallowed so that release still frees the player.
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException ignored) {
            }
            mediaPlayer.release();
        }
    }
}

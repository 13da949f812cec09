/*
 * Declares playback control over a timeline of long values. It covers preparation and release,
 * play, pause, resume and stop, seeking and skipping, scheduled start and stop, looping, muting
 * and fading.
 */
package ua.com.soltetec.driver.core.services;

public interface PlaybackController {

    void scheduleStart(long start);

    void rewind(long delta);

    void skipBy(long delta);

    void seekTo(long time);

    void release();

    void setPosition(long position);

    void prepare();

    void reset();

    void pause();

    void resume();

    void stop();

    void play();

    void scheduleStop(long endAt);

    void setLoopStart(long span);

    void setDuration(long duration);

    void unmute();

    void mute();

    /**
     * Takes an int index plus a delay, unlike the other methods, which take long times.
     */
    void fadeTo(int index, long delay);
}

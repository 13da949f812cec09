/*
 * Plays sounds and vibration for order events. Each event method picks one of three players:
 * primarySoundPlayer for sector announcements tied to an order id, secondarySoundPlayer for
 * one-off tones and spoken messages, and chimePlayer for reminder and alert tones, which stop()
 * halts. Spoken messages are raw resources chosen by country code and, for "UA", by app language.
 * A Handler holds the delayed auto-capture chime, which stop() also cancels.
 */
package ua.com.soltetec.driver.core.services;

import android.content.Context;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;

import sound.AudioStreams;
import sound.SoundPlayer;
import sound.SoundPreviewHelper;

import ua.com.soltetec.driver.utils.log.AppLogger;

/**
 * Plays order-event sounds and vibration. Nearly every method does nothing unless
 * settings.isNotificationsEnabled() returns true.
 */
public class OrderSoundPlayer implements PlaybackController {
    private final Context context;
    private final IDriverSettingsService settings;
    private final SoundPlayer primarySoundPlayer;
    private final SoundPlayer secondarySoundPlayer;
    private final SoundPreviewHelper chimePlayer;
    private final AudioManager audioManager;
    private final ProfileService profile;
    private final Vibrator vibrator;
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so that thread must have
     * one; the delayed chime runs on it.
     */
    private Handler handler = new Handler();

    public OrderSoundPlayer(Context context, IDriverSettingsService settings, ProfileService profile) {
        this.context = context;

        this.settings = settings;
        this.profile = profile;

        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        primarySoundPlayer = new SoundPlayer(context, settings);
        secondarySoundPlayer = new SoundPlayer(context, settings);
        chimePlayer = new SoundPreviewHelper(context, settings);

        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public void prepare() {
    }

    /**
     * Looks up a raw resource by file name at runtime; 0 means no such resource exists.
     */
    private int getRawResourceId(String name) {
        Resources resources = context.getResources();
        return resources.getIdentifier(name, "raw", context.getPackageName());
    }

    /**
     * Used only in log lines. For example, a stream volume of 5 with a maximum of 15 gives about
     * 0.33.
     */
    private float getVolumeRatio() {
        int stream = AudioStreams.getStreamType(settings.getSoundChannel());
        return (float) audioManager.getStreamVolume(stream) / (float) audioManager
                .getStreamMaxVolume(stream);
    }

    private void logSound(String action) {
        AppLogger.INSTANCE.log("SOUND: " + action + " soundChannel: " + settings.getSoundChannel().name() + " volume: " + getVolumeRatio());
    }

    @Override
    public void fadeTo(int sectorNumber, long orderId) {
        if (!settings.isNotificationsEnabled()) {
            return;
        }

        // Sector sounds are raw files named "_" plus the number, so sector 12 uses "_12"; a sector
        // without a file plays nothing and is not logged.
        int resourceId = getRawResourceId("_" + sectorNumber);
        if (resourceId != 0) {
            primarySoundPlayer.play(resourceId, orderId);

            logSound("playSector " + sectorNumber + " orderId " + orderId);
        }
    }

    @Override
    public void seekTo(long orderId) {
        if (!settings.isNotificationsEnabled()) {
            return;
        }

        // seekTo and scheduleStart play the same reminder tone and differ only in their log label.
        chimePlayer.play(settings.getReminderTone().raw, true);

        logSound("playDeparting orderId " + orderId);
    }

    @Override
    public void scheduleStop(long orderId) {
        // Not gated by the notifications setting, so a sector sound for this order can still be
        // stopped after notifications are switched off.
        primarySoundPlayer.stop(orderId);
    }

    @Override
    public void scheduleStart(long orderId) {
        if (!settings.isNotificationsEnabled()) {
            return;
        }

        chimePlayer.play(settings.getReminderTone().raw, true);

        logSound("playArriving orderId " + orderId);
    }

    @Override
    public void rewind(long orderId) {
        if (!settings.isNotificationsEnabled()) {
            return;
        }

        // Only "UA" and "SK" get a spoken message; for any other country nothing plays. For "UA",
        // language "ru" selects the _ru file and every other language the _ua file.
        if (profile.getCountry().getCode().equals("UA")) {
            if (settings.getLanguage().id.equals("ru"))
                secondarySoundPlayer.play(getRawResourceId("confirmed_ru"));
            else
                secondarySoundPlayer.play(getRawResourceId("confirmed_ua"));
            logSound("playConfirmed orderId: " + orderId);
        }

        if (profile.getCountry().getCode().equals("SK")) {
            secondarySoundPlayer.play(getRawResourceId("confirmed_sk"));
            logSound("playConfirmed orderId: " + orderId);
        }
    }

    @Override
    public void mute() {
        if (!settings.isNotificationsEnabled()) {
            return;
        }

        // mute and setDuration play the same alert tone through the chime player.
        chimePlayer.play(settings.getAlertTone().raw, true);

        logSound("playOrderOnTime");
    }

    /**
     * Новый спецзаказ
     */
    @Override
    public void unmute() {
        if (!settings.isNotificationsEnabled()) {
            return;
        }

        secondarySoundPlayer.play(settings.getSpecialOrderRingtone().raw);

        logSound("playNewSpecialOrder");
    }

    /**
     * Отменил заказ
     * @param orderId
     */
    @Override
    public void setPosition(long orderId) {
        if (!settings.isNotificationsEnabled()) {
            return;
        }

        if (profile.getCountry().getCode().equals("UA")) {
            if (settings.getLanguage().id.equals("ru"))
                secondarySoundPlayer.play(getRawResourceId("canceled_ru"));
            else
                secondarySoundPlayer.play(getRawResourceId("canceled_ua"));
            logSound("playOrderCanceled orderId " + orderId);
        }

        if (profile.getCountry().getCode().equals("SK")) {
            secondarySoundPlayer.play(getRawResourceId("canceled_sk"));
            logSound("playOrderCanceled orderId " + orderId);
        }
    }

    @Override
    public void skipBy(long orderId) {
        if (!settings.isNotificationsEnabled()) {
            return;
        }

        // For "UA" this reuses the confirmed_* files that rewind plays; only "SK" has a separate
        // accepted_sk file. Vibration follows whenever it is enabled, whether or not a recording
        // played.
        if (profile.getCountry().getCode().equals("UA")) {
            if (settings.getLanguage().id.equals("ru"))
                secondarySoundPlayer.play(getRawResourceId("confirmed_ru"));
            else
                secondarySoundPlayer.play(getRawResourceId("confirmed_ua"));
            logSound("playAccepted orderId: " + orderId);
        }

        if (profile.getCountry().getCode().equals("SK")) {
            secondarySoundPlayer.play(getRawResourceId("accepted_sk"));
            logSound("playAccepted orderId: " + orderId);
        }

        if (settings.isVibrationEnabled()) {
            vibrate();
        }
    }

    @Override
    public void pause() {
        if (!settings.isNotificationsEnabled()) {
            return;
        }

        // Takes the second entry of settings.getRecentItems() as the tone, so that list needs at
        // least two entries and the entry must be an IDriverSettingsService.Sound; unlike the
        // other chime calls, it passes false.
        chimePlayer.play(((IDriverSettingsService.Sound) settings.getRecentItems().get(1)).raw, false);

        logSound("playChatNotification");
    }

    @Override
    public void resume() {
        if (!settings.isNotificationsEnabled()) {
            return;
        }

        secondarySoundPlayer.play(settings.getRouteChangedTone().raw);

        logSound("playRouteChanged");
    }

    @Override
    public void stop() {
        // A null token clears every pending callback, including a delayed auto-capture chime.
        handler.removeCallbacksAndMessages(null);
        chimePlayer.stop();
    }

    @Override
    public void setLoopStart(long orderId) {
        if (!settings.isNotificationsEnabled()) {
            return;
        }

        if (profile.getCountry().getCode().equals("UA")) {
            if (settings.getLanguage().id.equals("ru"))
                secondarySoundPlayer.play(getRawResourceId("do_confirm_ru"));
            else
                secondarySoundPlayer.play(getRawResourceId("do_confirm_ua"));
            logSound("playAutoAccepted orderId " + orderId);
        }

        if (profile.getCountry().getCode().equals("SK")) {
            secondarySoundPlayer.play(getRawResourceId("do_confirm_sk"));
            logSound("playAutoAccepted orderId " + orderId);
        }

        if (settings.isAutoCaptureSoundEnabled()) {
            // Cancels a chime still pending from an earlier call, so quick repeated auto-accepts
            // ring once, 1000 ms after the last call.
            handler.removeCallbacksAndMessages(null);

            handler.postDelayed(() -> {
                chimePlayer.play(settings.getNewAutoCaptureOrderRingtone().raw, true);
            }, 1000);
            logSound("playAutoAcceptedSound orderId " + orderId);
        }

        if (settings.isVibrationEnabled()) {
            vibrate();
        }
    }

    /**
     * Vibrates for 500 ms: API 26 and later take a VibrationEffect, older versions the plain
     * duration overload. Any exception is swallowed, so a failed vibration never breaks the
     * calling event handler.
     */
    private void vibrate() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(500);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void play() {
        if (!settings.isNotificationsEnabled()) {
            return;
        }

        // play, reset and release each play a single tone taken from settings once on the
        // secondary player.
        secondarySoundPlayer.play(settings.getCommentChangedTone().raw);

        logSound("playCommentChanged");
    }

    @Override
    public void setDuration(long orderId) {
        if (!settings.isNotificationsEnabled()) {
            return;
        }

        chimePlayer.play(settings.getAlertTone().raw, true);

        logSound("playClientCanceled orderId " + orderId);
    }

    @Override
    public void reset() {
        if (!settings.isNotificationsEnabled()) {
            return;
        }

        secondarySoundPlayer.play(settings.getNewOrderTone().raw);

        logSound("playNewOrder");
    }

    @Override
    public void release() {
        if (!settings.isNotificationsEnabled()) {
            return;
        }

        secondarySoundPlayer.play(settings.getTipsChangedTone().raw);

        logSound("playTipsChanged");
    }
}

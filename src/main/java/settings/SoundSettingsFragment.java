/*
 * Edits sound settings, all read from and written to the settings service: a master sound switch,
 * an active-order switch, a vibration switch, six per-event sound switches, eight tone pickers and
 * a sound channel picker. onViewCreated seeds each control from the service before attaching its
 * listener, and each listener then writes straight back. The master switch enables or disables
 * most other rows through setControlsEnabled. Tone rows open a single-choice dialog that previews
 * sounds and hands the confirmed sound to a per-row callback, which stores it and updates that
 * row's label.
 */
package settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import sound.SoundPreviewHelper;

import app.ui.binding.SettingsBinding;

import java.util.ArrayList;

import ua.com.soltetec.driver.DriverApplication;
import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.core.SoundChannel;
import ua.com.soltetec.driver.core.services.IDriverSettingsService;

public class SoundSettingsFragment extends BaseSettingsFragment<SettingsBinding> {

    /**
     * Package-private so SoundSettingsBinder can assign it. onViewCreated and every listener use
     * it, so it must be set before the view is created.
     */
    IDriverSettingsService settingsService;

    private String[] soundNames;
    /**
     * Holds the open channel picker so that opening a second one dismisses the first.
     */
    private AlertDialog channelDialog;

    private void showChannelPicker(final int currentIndex) {
        if (channelDialog != null) {
            channelDialog.dismiss();
        }

        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        ListView modeList = (ListView) activity.getLayoutInflater().inflate(R.layout.list_view, null);
        // The list order (notification, music, alarm) must match SoundChannel ordinals, because
        // the checked position is used as an ordinal on OK; for example, position 1 stores
        // SoundChannel.values()[1].
        modeList.setAdapter(new ArrayAdapter<>(activity, R.layout.list_item_single_choice_by_color_accent, new String[] {
                getString(R.string.sound_channel_notification),
                getString(R.string.sound_channel_music),
                getString(R.string.sound_channel_alarm)}));
        modeList.setItemChecked(currentIndex, true);
        modeList.setSelection(currentIndex);

        alertDialog.setView(modeList)
                .setNegativeButton(R.string.btn_cancel, null)
                .setPositiveButton(R.string.btn_ok, (dialog, which) -> {
                    settingsService.setSoundChannel(SoundChannel.values()[modeList.getCheckedItemPosition()]);
                    // The subtitle shows the resource of the channel read back from the service,
                    // not the raw list position.
                    binding.subtitleText.setText(settingsService.getSoundChannel().getResId());
                })
                .setTitle(R.string.sound_channel);

        channelDialog = alertDialog.create();
        channelDialog.show();
    }

    private void bindSoundChannel() {
        // setControlsEnabled also disables this row, so it only responds to taps while the master
        // sound switch is on.
        binding.logoutRow.setOnClickListener(view -> activity.replaceFragment(new NotificationSettingsFragment(), true));

        soundNames = getResources().getStringArray(R.array.sound_names);
        // The label comes from the stored channel's getResId.
        binding.subtitleText.setText(settingsService.getSoundChannel().getResId());
    }

    /**
     * Called from autoAcceptSwitch's own listener. Calling setChecked with the value the switch
     * already has does not fire the listener again, so there is no loop. This switch stores the
     * vibration flag.
     */
    private void applyMainToggle(boolean isChecked) {
        settingsService.setVibrationEnabled(isChecked);
        binding.autoAcceptSwitch.setChecked(isChecked);
    }

    // Everything governed by the master sound switch.
    private void setControlsEnabled(boolean isChecked) {
        // soundRow, soundSwitch, footerRow, footerSwitch and subtitleRow are not in this list, so
        // they stay usable while sound is off.
        binding.autoAcceptSwitch.setEnabled(isChecked);
        binding.tariffRow.setEnabled(isChecked);
        binding.helpRow.setEnabled(isChecked);
        binding.helpSwitch.setEnabled(isChecked);
        binding.nightModeRow.setEnabled(isChecked);
        binding.nightModeSwitch.setEnabled(isChecked);
        binding.vibrationRow.setEnabled(isChecked);
        binding.vibrationSwitch.setEnabled(isChecked);
        binding.languageRow.setEnabled(isChecked);
        binding.notifySwitch.setEnabled(isChecked);
        binding.versionRow.setEnabled(isChecked);
        binding.autoStartSwitch.setEnabled(isChecked);
        binding.accountRow.setEnabled(isChecked);
        binding.accountSwitch.setEnabled(isChecked);
        binding.titleRow.setEnabled(isChecked);
        binding.regionRow.setEnabled(isChecked);
        binding.logoutRow.setEnabled(isChecked);
    }

    /**
     * sounds is the list offered, currentSound the entry to pre-check, and listener receives the
     * confirmed sound. The dialog has no cancel button; closing it any other way stores nothing.
     * Each call creates its own preview helper.
     */
    private void showSoundPicker(final ArrayList<IDriverSettingsService.Sound> sounds, final IDriverSettingsService.Sound currentSound, final SoundSelectListener listener) {
        final SoundPreviewHelper previewHelper = new SoundPreviewHelper(activity, settingsService);

        // Defaults to the first item when no entry matches currentSound.
        int checkedItem = 0;
        CharSequence[] items = new CharSequence[sounds.size()];
        for (int i = 0; i < sounds.size(); i++) {
            // Matches on the raw field, and if several entries match, the last one wins; for
            // example, raws [a, b, c] with current b give checkedItem 1.
            if (currentSound.raw == sounds.get(i).raw) {
                checkedItem = i;
            }
            items[i] = sounds.get(i).name;
        }

        // Tapping an item previews the sound; the preview is stopped once the dialog goes away.
        new AlertDialog.Builder(activity).setSingleChoiceItems(items, checkedItem, (dialog, which) -> previewHelper.play(sounds.get(which).raw, false))
                .setPositiveButton(R.string.btn_done, (dialog, which) -> {
                    // Dismissing here fires the dismiss listener, which stops the preview; the
                    // list view can still be read afterwards for the checked position.
                    dialog.dismiss();
                    // The position is the last tapped item, or the pre-checked one if nothing was
                    // tapped.
                    listener.onSoundSelected(sounds.get(((AlertDialog) dialog).getListView().getCheckedItemPosition()));
                })
                .setOnDismissListener(dialog -> previewHelper.stop()).show();
    }

    @Override
    public void initViews() {
        DriverApplication.getAppComponent().injectLocaleStore(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        activity.setTitle(activity.getString(R.string.menu_settings_sound_title));

        // Each initial value is set before its listener is attached, so seeding the switches
        // writes nothing back to the service.
        binding.soundSwitch.setChecked(settingsService.isNotificationsEnabled());
        // Tapping the row flips the switch, which then runs the switch listener attached just
        // below.
        binding.soundRow.setOnClickListener(view1 -> binding.soundSwitch.setChecked(!binding.soundSwitch.isChecked()));
        binding.soundSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            settingsService.setNotificationsEnabled(isChecked);
            setControlsEnabled(isChecked);
        });
        binding.footerSwitch.setChecked(settingsService.isActiveOrderSoundEnabled());
        binding.footerRow.setOnClickListener(view12 -> binding.footerSwitch.setChecked(!binding.footerSwitch.isChecked()));
        binding.footerSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> settingsService.setActiveOrderSoundEnabled(isChecked));
        // autoAcceptSwitch and tariffRow carry the vibration flag. Their enabled state follows the
        // master switch here and again in setControlsEnabled.
        binding.autoAcceptSwitch.setChecked(settingsService.isVibrationEnabled());
        binding.autoAcceptSwitch.setEnabled(settingsService.isNotificationsEnabled());
        binding.accountSwitch.setChecked(settingsService.isAutoCaptureSoundEnabled());
        binding.helpSwitch.setChecked(settingsService.isNewOrderSoundEnabled());
        binding.nightModeSwitch.setChecked(settingsService.isSubOrderSoundEnabled());
        binding.vibrationSwitch.setChecked(settingsService.isRouteChangedSoundEnabled());
        binding.notifySwitch.setChecked(settingsService.isCommentChangedSoundEnabled());
        binding.autoStartSwitch.setChecked(settingsService.isTipsChangedSoundEnabled());
        binding.tariffRow.setEnabled(settingsService.isNotificationsEnabled());
        // The tariff row toggles the vibration switch, whose listener goes through
        // applyMainToggle.
        binding.tariffRow.setOnClickListener(view13 -> binding.autoAcceptSwitch.setChecked(!binding.autoAcceptSwitch.isChecked()));
        binding.autoAcceptSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> applyMainToggle(isChecked));
        binding.accountSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> settingsService.setAutoCaptureSoundEnabled(isChecked));
        binding.helpSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> settingsService.setNewOrderSoundEnabled(isChecked));
        binding.nightModeSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> settingsService.setSubOrderSoundEnabled(isChecked));
        binding.vibrationSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> settingsService.setRouteChangedSoundEnabled(isChecked));
        binding.notifySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> settingsService.setCommentChangedSoundEnabled(isChecked));
        binding.autoStartSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> settingsService.setTipsChangedSoundEnabled(isChecked));
        // Each tone label shows the stored sound's name; the row callbacks below keep it in step
        // after a change.
        binding.helpLabel.setText(settingsService.getNewOrderTone().name);
        binding.versionText.setText(settingsService.getTipsChangedTone().name);
        binding.soundLabel.setText(settingsService.getNewAutoCaptureOrderRingtone().name);
        binding.titleText.setText(settingsService.getReminderTone().name);
        binding.regionLabel.setText(settingsService.getAlertTone().name);
        binding.nightModeLabel.setText(settingsService.getSpecialOrderRingtone().name);
        binding.vibrationLabel.setText(settingsService.getRouteChangedTone().name);
        binding.languageLabel.setText(settingsService.getCommentChangedTone().name);
        // The new-order, special-order, route, comment and tips rows offer getRecentItems; the
        // auto-capture, reminder and alert rows further down offer getHistory.
        binding.helpRow.setOnClickListener(view14 -> showSoundPicker(settingsService.getRecentItems(), settingsService.getNewOrderTone(),
                sound -> {
                    settingsService.setNewOrderTone(sound);
                    binding.helpLabel.setText(sound.name);
                }));
        binding.nightModeRow.setOnClickListener(view15 -> showSoundPicker(settingsService.getRecentItems(), settingsService.getSpecialOrderRingtone(),
                sound -> {
                    settingsService.setSpecialOrderRingtone(sound);
                    binding.nightModeLabel.setText(sound.name);
                }));
        binding.vibrationRow.setOnClickListener(view16 -> showSoundPicker(settingsService.getRecentItems(), settingsService.getRouteChangedTone(),
                sound -> {
                    settingsService.setRouteChangedTone(sound);
                    binding.vibrationLabel.setText(sound.name);
                }));
        binding.languageRow.setOnClickListener(view17 -> showSoundPicker(settingsService.getRecentItems(), settingsService.getCommentChangedTone(),
                sound -> {
                    settingsService.setCommentChangedTone(sound);
                    binding.languageLabel.setText(sound.name);
                }));
        binding.versionRow.setOnClickListener(view18 -> showSoundPicker(settingsService.getRecentItems(), settingsService.getTipsChangedTone(),
                sound -> {
                    settingsService.setTipsChangedTone(sound);
                    binding.versionText.setText(sound.name);
                }));
        binding.accountRow.setOnClickListener(view19 -> showSoundPicker(settingsService.getHistory(), settingsService.getNewAutoCaptureOrderRingtone(),
                sound -> {
                    settingsService.setNewAutoCaptureOrderRingtone(sound);
                    binding.soundLabel.setText(sound.name);
                }));
        binding.titleRow.setOnClickListener(view110 -> showSoundPicker(settingsService.getHistory(), settingsService.getReminderTone(),
                sound -> {
                    settingsService.setReminderTone(sound);
                    binding.titleText.setText(sound.name);
                }));
        binding.regionRow.setOnClickListener(view111 -> showSoundPicker(settingsService.getHistory(), settingsService.getAlertTone(),
                sound -> {
                    settingsService.setAlertTone(sound);
                    binding.regionLabel.setText(sound.name);
                }));
        // Opens the channel picker on the stored channel's ordinal.
        binding.subtitleRow.setOnClickListener(view112 -> showChannelPicker(settingsService.getSoundChannel().ordinal()));

        // No listener fired during seeding, so the master switch's enabled state is applied to the
        // controls it governs once here.
        setControlsEnabled(binding.soundSwitch.isChecked());

        // Sets the logout row action and the channel subtitle last; the channel picker also
        // refreshes the subtitle after a change.
        bindSoundChannel();
    }

    @Override
    Toolbar getToolbar() {
        // The toolbar comes from the included bar of this layout.
        return binding.includedBar.toolbar;
    }

    @Override
    public SettingsBinding createBinding(LayoutInflater inflater, ViewGroup group) {
        // attachToParent is false, so the root is returned without being added to group.
        return SettingsBinding.inflate(inflater, group, false);
    }

    /**
     * Callback from showSoundPicker for the confirmed sound. Each tone row supplies one that
     * stores the sound and sets that row's label.
     */
    private interface SoundSelectListener {
        void onSoundSelected(IDriverSettingsService.Sound sound);
    }
}

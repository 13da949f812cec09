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

/**
 * Sound settings screen: the master sound switch, the main toggle, per-event main and extra
 * sounds, and the output channel.
 */
public class SoundSettingsFragment extends BaseSettingsFragment<SettingsBinding> {

    /**
     * Filled by SoundSettingsBinder during initViews; onViewCreated depends on it being set.
     */
    IDriverSettingsService settingsService;

    private String[] soundNames;
    private AlertDialog channelDialog;

    /**
     * currentIndex is a SoundChannel ordinal; the three labels below must follow SoundChannel
     * declaration order, because the checked position maps back through SoundChannel.values().
     */
    private void showChannelPicker(final int currentIndex) {
        // A repeat tap replaces any open channel dialog instead of stacking a second one.
        if (channelDialog != null) {
            channelDialog.dismiss();
        }

        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        ListView modeList = (ListView) activity.getLayoutInflater().inflate(R.layout.list_view, null);
        modeList.setAdapter(new ArrayAdapter<>(activity, R.layout.list_item_single_choice_by_color_accent, new String[] {
                getString(R.string.sound_channel_alarm),
                getString(R.string.sound_channel_music),
                getString(R.string.sound_channel_notification)}));
        modeList.setItemChecked(currentIndex, true);
        modeList.setSelection(currentIndex);

        alertDialog.setView(modeList)
                .setNegativeButton(R.string.btn_cancel, null)
                .setPositiveButton(R.string.btn_ok, (dialog, which) -> {
                    settingsService.setSoundChannel(SoundChannel.values()[modeList.getCheckedItemPosition()]);
                    // The label comes from the stored channel's own resource, so it matches what
                    // the service saved.
                    binding.soundChannelName.setText(settingsService.getSoundChannel().getResId());
                })
                .setTitle(R.string.sound_channel);

        channelDialog = alertDialog.create();
        channelDialog.show();
    }

    private void bindSoundChannel() {
        binding.notificationSettingsRow.setOnClickListener(view -> activity.replaceFragment(new NotificationSettingsFragment(), true));

        soundNames = getResources().getStringArray(R.array.sound_names);
        binding.soundChannelName.setText(settingsService.getSoundChannel().getResId());
    }

    private void applyMainToggle(boolean isChecked) {
        settingsService.setMainToggleEnabled(isChecked);
        // Re-setting the switch to the value it already has does not fire its listener again, so
        // this does not loop.
        binding.mainToggleSwitch.setChecked(isChecked);
    }

    // Everything governed by the master sound switch.
    private void setControlsEnabled(boolean isChecked) {
        // secondExtraSoundRow and thirdExtraSoundRow are enabled without a matching switch here,
        // unlike the other rows.
        binding.mainToggleSwitch.setEnabled(isChecked);
        binding.mainToggleRow.setEnabled(isChecked);
        binding.firstMainSoundRow.setEnabled(isChecked);
        binding.firstMainSoundSwitch.setEnabled(isChecked);
        binding.secondMainSoundRow.setEnabled(isChecked);
        binding.secondMainSoundSwitch.setEnabled(isChecked);
        binding.thirdMainSoundRow.setEnabled(isChecked);
        binding.thirdMainSoundSwitch.setEnabled(isChecked);
        binding.fourthMainSoundRow.setEnabled(isChecked);
        binding.fourthMainSoundSwitch.setEnabled(isChecked);
        binding.fifthMainSoundRow.setEnabled(isChecked);
        binding.fifthMainSoundSwitch.setEnabled(isChecked);
        binding.firstExtraSoundRow.setEnabled(isChecked);
        binding.firstExtraSoundSwitch.setEnabled(isChecked);
        binding.secondExtraSoundRow.setEnabled(isChecked);
        binding.thirdExtraSoundRow.setEnabled(isChecked);
        binding.notificationSettingsRow.setEnabled(isChecked);
    }

    /**
     * Lists the given sounds and pre-checks the one whose raw resource equals currentSound's; with
     * no match the first item is checked. The listener is called only on Done.
     */
    private void showSoundPicker(final ArrayList<IDriverSettingsService.Sound> sounds, final IDriverSettingsService.Sound currentSound, final SoundSelectListener listener) {
        // A new preview helper per dialog, so each dialog's dismiss stops only its own preview.
        final SoundPreviewHelper previewHelper = new SoundPreviewHelper(activity, settingsService);

        int checkedItem = 0;
        CharSequence[] items = new CharSequence[sounds.size()];
        for (int i = 0; i < sounds.size(); i++) {
            // Matched on the raw id, not on identity, since currentSound may be a different
            // instance from the list entries.
            if (currentSound.raw == sounds.get(i).raw) {
                checkedItem = i;
            }
            items[i] = sounds.get(i).name;
        }

        // Tapping an item previews the sound; the preview is stopped once the dialog goes away.
        new AlertDialog.Builder(activity).setSingleChoiceItems(items, checkedItem, (dialog, which) -> previewHelper.play(sounds.get(which).raw, false))
                .setPositiveButton(R.string.btn_done, (dialog, which) -> {
                    dialog.dismiss();
                    // The choice is read from the dialog's list at Done time, so the sound last
                    // tapped wins.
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

        binding.soundSwitch.setChecked(settingsService.isSoundEnabled());
        // Tapping the row toggles the switch, which runs the switch listener, so row and switch
        // share one code path.
        binding.soundRow.setOnClickListener(view1 -> binding.soundSwitch.setChecked(!binding.soundSwitch.isChecked()));
        // Turning sound off disables every dependent row without changing their saved values.
        binding.soundSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            settingsService.setSoundEnabled(isChecked);
            setControlsEnabled(isChecked);
        });
        binding.independentSoundSwitch.setChecked(settingsService.isIndependentSoundEnabled());
        binding.independentSoundRow.setOnClickListener(view12 -> binding.independentSoundSwitch.setChecked(!binding.independentSoundSwitch.isChecked()));
        binding.independentSoundSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> settingsService.setIndependentSoundEnabled(isChecked));
        binding.mainToggleSwitch.setChecked(settingsService.isMainToggleEnabled());
        // Disabling follows the master sound setting, not the main toggle's own state.
        binding.mainToggleSwitch.setEnabled(settingsService.isSoundEnabled());
        binding.firstExtraSoundSwitch.setChecked(settingsService.isFirstExtraSoundEnabled());
        binding.firstMainSoundSwitch.setChecked(settingsService.isFirstMainSoundEnabled());
        binding.secondMainSoundSwitch.setChecked(settingsService.isSecondMainSoundEnabled());
        binding.thirdMainSoundSwitch.setChecked(settingsService.isThirdMainSoundEnabled());
        binding.fourthMainSoundSwitch.setChecked(settingsService.isFourthMainSoundEnabled());
        binding.fifthMainSoundSwitch.setChecked(settingsService.isFifthMainSoundEnabled());
        binding.mainToggleRow.setEnabled(settingsService.isSoundEnabled());
        binding.mainToggleRow.setOnClickListener(view13 -> binding.mainToggleSwitch.setChecked(!binding.mainToggleSwitch.isChecked()));
        // Listeners are attached after the initial setChecked calls, so loading saved values does
        // not write them straight back to the service.
        binding.mainToggleSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> applyMainToggle(isChecked));
        binding.firstExtraSoundSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> settingsService.setFirstExtraSoundEnabled(isChecked));
        binding.firstMainSoundSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> settingsService.setFirstMainSoundEnabled(isChecked));
        binding.secondMainSoundSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> settingsService.setSecondMainSoundEnabled(isChecked));
        binding.thirdMainSoundSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> settingsService.setThirdMainSoundEnabled(isChecked));
        binding.fourthMainSoundSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> settingsService.setFourthMainSoundEnabled(isChecked));
        binding.fifthMainSoundSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> settingsService.setFifthMainSoundEnabled(isChecked));
        binding.firstMainSoundName.setText(settingsService.getFirstMainSound().name);
        binding.fifthMainSoundName.setText(settingsService.getFifthMainSound().name);
        binding.firstExtraSoundName.setText(settingsService.getFirstExtraSound().name);
        binding.secondExtraSoundName.setText(settingsService.getSecondExtraSound().name);
        binding.thirdExtraSoundName.setText(settingsService.getThirdExtraSound().name);
        binding.secondMainSoundName.setText(settingsService.getSecondMainSound().name);
        binding.thirdMainSoundName.setText(settingsService.getThirdMainSound().name);
        binding.fourthMainSoundName.setText(settingsService.getFourthMainSound().name);
        // The current sound is read at click time, so reopening the picker shows the most recent
        // choice.
        binding.firstMainSoundRow.setOnClickListener(view14 -> showSoundPicker(settingsService.getMainSounds(), settingsService.getFirstMainSound(),
                sound -> {
                    settingsService.setFirstMainSound(sound);
                    binding.firstMainSoundName.setText(sound.name);
                }));
        binding.secondMainSoundRow.setOnClickListener(view15 -> showSoundPicker(settingsService.getMainSounds(), settingsService.getSecondMainSound(),
                sound -> {
                    settingsService.setSecondMainSound(sound);
                    binding.secondMainSoundName.setText(sound.name);
                }));
        binding.thirdMainSoundRow.setOnClickListener(view16 -> showSoundPicker(settingsService.getMainSounds(), settingsService.getThirdMainSound(),
                sound -> {
                    settingsService.setThirdMainSound(sound);
                    binding.thirdMainSoundName.setText(sound.name);
                }));
        binding.fourthMainSoundRow.setOnClickListener(view17 -> showSoundPicker(settingsService.getMainSounds(), settingsService.getFourthMainSound(),
                sound -> {
                    settingsService.setFourthMainSound(sound);
                    binding.fourthMainSoundName.setText(sound.name);
                }));
        binding.fifthMainSoundRow.setOnClickListener(view18 -> showSoundPicker(settingsService.getMainSounds(), settingsService.getFifthMainSound(),
                sound -> {
                    settingsService.setFifthMainSound(sound);
                    binding.fifthMainSoundName.setText(sound.name);
                }));
        binding.firstExtraSoundRow.setOnClickListener(view19 -> showSoundPicker(settingsService.getExtraSounds(), settingsService.getFirstExtraSound(),
                sound -> {
                    settingsService.setFirstExtraSound(sound);
                    binding.firstExtraSoundName.setText(sound.name);
                }));
        binding.secondExtraSoundRow.setOnClickListener(view110 -> showSoundPicker(settingsService.getExtraSounds(), settingsService.getSecondExtraSound(),
                sound -> {
                    settingsService.setSecondExtraSound(sound);
                    binding.secondExtraSoundName.setText(sound.name);
                }));
        binding.thirdExtraSoundRow.setOnClickListener(view111 -> showSoundPicker(settingsService.getExtraSounds(), settingsService.getThirdExtraSound(),
                sound -> {
                    settingsService.setThirdExtraSound(sound);
                    binding.thirdExtraSoundName.setText(sound.name);
                }));
        binding.soundChannelRow.setOnClickListener(view112 -> showChannelPicker(settingsService.getSoundChannel().ordinal()));

        // Runs after all rows exist and are bound, so a disabled master switch also greys out the
        // rows just set up.
        setControlsEnabled(binding.soundSwitch.isChecked());

        bindSoundChannel();
    }

    @Override
    Toolbar getToolbar() {
        return binding.toolbarLayout.toolbar;
    }

    @Override
    public SettingsBinding createBinding(LayoutInflater inflater, ViewGroup group) {
        return SettingsBinding.inflate(inflater, group, false);
    }

    private interface SoundSelectListener {
        void onSoundSelected(IDriverSettingsService.Sound sound);
    }
}

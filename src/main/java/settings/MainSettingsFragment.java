/*
 * Builds the main settings screen from a list binding. Rows open sub-screens, choose a navigator
 * or a language through single-choice dialogs, toggle three stored flags, and open web pages whose
 * addresses come from the profile's country code. settingsService and countryProvider must already
 * be set, through initViews, when onViewCreated reads them. The current positions are kept in
 * navigatorIndex and languageIndex so each dialog opens with the current entry checked. A new
 * navigator pick updates navigatorIndex and the shown name, while a new language restarts the
 * activity instead.
 */
package settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import app.ui.binding.SwitchListBinding;

import config.AppFlags;

import java.util.Calendar;

import ua.com.soltetec.driver.DriverApplication;
import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.core.Language;
import ua.com.soltetec.driver.core.services.AppearanceSettings;
import ua.com.soltetec.driver.core.services.IDriverSettingsService;
import ua.com.soltetec.driver.core.services.ProfileService;
import ua.com.soltetec.driver.utils.NetworkUtils;
import ua.com.soltetec.driver.utils.Urls;

public class MainSettingsFragment extends BaseSettingsFragment<SwitchListBinding> {

    /**
     * Position of the current language in getAvailableLanguages(); it is set to 0 when the system
     * language is in use.
     */
    private int languageIndex;
    /**
     * The latest navigator dialog, kept so that opening another one first dismisses it and so that
     * the install callback can close it.
     */
    private AlertDialog dialog;

    /**
     * Package-visible so MainSettingsFragmentInjector can set them; both stay null until that
     * injection runs.
     */
    IDriverSettingsService settingsService;
    ProfileService countryProvider;

    @Override
    public SwitchListBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return SwitchListBinding.inflate(layoutInflater, viewGroup, false);
    }

    @Override
    public void initViews() {
        // Fills settingsService and countryProvider; everything in onViewCreated that reads them
        // depends on this having run first.
        DriverApplication.getAppComponent().injectSettingsRepository(this);
    }

    /**
     * Tries the store app's market link first; if no activity handles it, falls back to the web
     * page for the same package name.
     */
    private void openStore(String packageName){
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id="
                            + packageName)));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        // Closes the whole settings activity rather than stepping back to a previous fragment.
        binding.includedBinding.toolbar.setNavigationOnClickListener(v->{
            activity.finish();
        });

        activity.setTitle(getString(R.string.settings));

        // rowB is the row that opens the language dialog; it is made visible here.
        binding.rowB.setVisibility(View.VISIBLE);
        binding.rowA.setOnClickListener((v->{
            activity.replaceFragment(new SettingsFragment(), true);
        }));

        binding.rowE.setOnClickListener((v->{
            activity.replaceFragment(new PermissionsSettingsFragment(), true);
        }));

        binding.rowH.setOnClickListener((v->{
            activity.replaceFragment(new SoundSettingsFragment(), true);
        }));

        // valueB shows the current navigator's name, while the navigator dialog itself opens from
        // rowC.
        binding.valueB.setText(settingsService.getNavigator().name);

        // Finds the current navigator by package name; if none matches, navigatorIndex keeps its
        // previous value, which is 0 on a fresh fragment.
        for (int i = 0; i < settingsService.getNavigators().length; i++) {
            if (settingsService.getNavigators()[i].packageName.equals(settingsService.getNavigator().packageName)) {
                navigatorIndex = i;
                break;
            }
        }

        // navigatorIndex is read when the click happens, so a pick made in an earlier dialog is
        // the one shown checked.
        binding.rowC.setOnClickListener(v -> showNavigatorDialog(navigatorIndex));

        // With the system language on, the language list is not searched and the first language is shown
        // and preselected.
        if (!settingsService.isSystemLanguage()) {
            binding.valueA.setText(settingsService.getLanguage().name);
            // Matched by display name; if no name matches, languageIndex keeps its earlier value.
            for (int i = 0; i < settingsService.getAvailableLanguages().length; i++) {
                if (settingsService.getAvailableLanguages()[i].name.equals(settingsService.getLanguage().name)) {
                    languageIndex = i;
                    break;
                }
            }
        } else {
            languageIndex = 0;
        }
        // Replaces the text set above with the entry at languageIndex; with the system language
        // on, that is the first available language, and an empty language array throws here.
        binding.valueA.setText(settingsService.getAvailableLanguages()[languageIndex].name);

        binding.rowB.setOnClickListener(v -> showLanguageDialog(languageIndex));

        // The three switches follow one pattern: the row click flips the switch, and the switch's
        // change listener writes the new state to settingsService, so taps on the row and on the
        // switch both persist. The initial state is set before the listener is attached, so
        // loading does not write the stored value back.
        binding.switchB.setChecked(settingsService.isOverlayOrdersShown());
        binding.rowD.setOnClickListener(v -> {
            binding.switchB.setChecked(!binding.switchB.isChecked());
        });
        binding.switchB.setOnCheckedChangeListener((buttonView, isChecked) -> {
            settingsService.setOverlayOrdersShown(isChecked);
            // Setting the same state again does not call the listener a second time, because a
            // compound button only notifies on an actual change.
            binding.switchB.setChecked(isChecked);
        });

        binding.switchC.setChecked(settingsService.isQuickLaunchShown());
        binding.rowF.setOnClickListener(v -> {
            binding.switchC.setChecked(!binding.switchC.isChecked());
        });
        binding.switchC.setOnCheckedChangeListener((buttonView, isChecked) -> {
            settingsService.setQuickLaunchShown(isChecked);
            binding.switchC.setChecked(isChecked);
        });

        binding.switchA.setChecked(settingsService.isArrivingMessageShown());
        binding.sectionB.setOnClickListener(v -> {
            binding.switchA.setChecked(!binding.switchA.isChecked());
        });
        binding.switchA.setOnCheckedChangeListener((buttonView, isChecked) -> {
            settingsService.setArrivingMessageShown(isChecked);
            binding.switchA.setChecked(isChecked);

            // Only this switch also logs an analytics event, with ON or OFF as its value.
            DriverApplication.getInstance().logGaEvent("SETTINGS", "ARRIVE_EVENT_OPT", isChecked ? "ON" : "OFF");
        });

        // Stays empty if the package lookup fails, so the footer then shows the version label with
        // nothing after it.
        String version = "";
        try {
            version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {}

        binding.footerLabel.setText(String.format("%s %s", getString(R.string.version), version));
        binding.labelA.setText(String.format(getString(R.string.copyright), Calendar.getInstance().get(Calendar.YEAR)));

        binding.rowI.setOnClickListener(v -> { //відкриємо документ через браузер телефона.
            // The page address is built from the country code of countryProvider's profile.
            getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Urls.publicOfferUrl(countryProvider.getCountry().getCode()))));
        });

        binding.sectionA.setOnClickListener(v -> {
            // Runs the activity's network action only when a connection is available; otherwise a
            // long toast is shown and nothing else happens.
            if (NetworkUtils.isNetworkAvailable(activity)) {
                activity.runNetworkAction();
            } else {
                Toast.makeText(activity, R.string.no_network_connection, Toast.LENGTH_LONG).show();
            }
        });

        binding.sectionA.setOnLongClickListener(v -> {
            // hidden code entry, unavailable while the flag is set
            if (AppFlags.codeEntryDisabled) {
                // Returning true consumes the long press either way, so no ordinary click follows
                // it.
                return true;
            }
            final EditText editText = new EditText(activity);
            new AlertDialog.Builder(activity)
                    .setView(editText)
                    .setPositiveButton(R.string.confirm, (dialog, which) -> {
                        // Only an exact match after trimming does anything; any other input just
                        // closes the dialog.
                        if (editText.getText().toString().trim().equals("502503")) {
                            activity.overridePendingTransition(-1, -1);
                        }
                    }).create().show();
            return true;
        });

        binding.rowG.setOnClickListener(v -> {
            final Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setData(Uri.parse(Urls.siteUrl(countryProvider.getCountry().getCode())));
            startActivity(intent);
        });
    }




    private int navigatorIndex;
    /**
     * Shows the navigators with index checked; a row's install button opens the store for that
     * package, and Select stores the checked navigator when it differs from index.
     */
    private void showNavigatorDialog(final int index){

        // Dismisses a dialog still showing from an earlier click before the field is replaced.
        if(dialog!=null){
            dialog.dismiss();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        ListView view = (ListView) activity.getLayoutInflater().inflate(R.layout.settings_dialog_list, null);
        view.setAdapter(new NavigatorAdapter(activity, packageName -> {
            openStore(packageName);
            // dialog here is the field, which holds the dialog created below; it is assigned
            // before the user can press any install button.
            dialog.dismiss();
        }, settingsService.getNavigators(), index));
        // Single-choice mode lets getCheckedItemPosition report the tapped row, and setSelection
        // scrolls the checked row into view.
        view.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        view.setItemChecked(index, true);
        view.setSelection(index);


        builder.setView(view)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.select, (dialog, which) -> {
                    int selectedIndex = view.getCheckedItemPosition();

                    // Compares with the index the dialog opened with, so choosing the navigator
                    // that is already current changes nothing.
                    if (index != selectedIndex) {

                        // Kept so the next dialog opens with this entry checked.
                        navigatorIndex = selectedIndex;

                        settingsService.setNavigator(settingsService.getNavigators()[selectedIndex]);

                        DriverApplication.getInstance().logGaEvent("SETTINGS", "NAVIGATOR", settingsService.getNavigator().name);
                        binding.valueB.setText(settingsService.getNavigator().name);
                    }
                })
                .setTitle(R.string.navigator);

        dialog = builder.create();
        dialog.show();
    }

    /**
     * Lists language names in the order of getAvailableLanguages, so a list position is also an
     * index into that array.
     */
    private void showLanguageDialog(int index) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);

        ListView view = (ListView) getLayoutInflater().inflate(R.layout.settings_dialog_list, null);

        Language[] langArray = settingsService.getAvailableLanguages();

        final String[] items = new String[langArray.length];

        for(int i = 0; i < items.length; i++)
            items[i] = langArray[i].name;

        view.setAdapter(new ArrayAdapter(activity, R.layout.settings_choice_item, items));
        view.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        view.setItemChecked(index, true);
        view.setSelection(index);

        builder.setView(view)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.select, (dialog, which) -> {
                    int i = view.getCheckedItemPosition();

                    // A different language is saved, its locale is applied to the application, and
                    // the activity is restarted so the screens are rebuilt in that language.
                    if (index != i) {
                        // IDriverSettingsService is assignable to AppearanceSettings, which
                        // provides the language accessors used here.
                        AppearanceSettings languageSettings = settingsService;

                        languageSettings.setLanguage(languageSettings.getAvailableLanguages()[i]);
                        // The locale is taken from the language just stored, read back through
                        // getLanguage.
                        DriverApplication.getInstance().applyLocale(settingsService.getLanguage().id);
                        activity.restartWithTheme(false);
                    }
                })
                .setTitle(R.string.language)
                .create()
                .show();
    }

    @Override
    Toolbar getToolbar() {
        // Supplies the toolbar that BaseSettingsFragment installs as the action bar.
        return binding.includedBinding.toolbar;
    }
}

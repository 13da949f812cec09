/*
 * Shows a settings screen of rows; each row displays a label for a value read from
 * IDriverSettingsService and opens a single-choice list dialog when tapped. onViewCreated wires
 * every row through a bind method that loads the row's label array, attaches a click listener and
 * shows the current label. Each show dialog method dismisses its previous dialog, preselects the
 * current value, and on OK hands the checked position to an apply method. The apply method writes
 * the setting back and refreshes the row label. Boolean settings map to list rows 0 for false and
 * 1 for true, the panel position maps through its enum ordinal, and themes map through their index
 * in getAvailableThemes().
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

import app.ui.binding.MultiRowBinding;

import ua.com.soltetec.driver.DriverApplication;
import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.core.Theme;
import ua.com.soltetec.driver.core.services.IBroadcast;
import ua.com.soltetec.driver.core.services.IDriverSettingsService;
import ua.com.soltetec.driver.ui.settings.SettingsActivity;

public class SettingsFragment extends BaseSettingsFragment<MultiRowBinding> {
    /**
     * Package-private so the injectors in this package can assign it; every bind and apply method
     * dereferences it, so it must be set before the rows are bound.
     */
    IDriverSettingsService settingsService;
    /**
     * Assigned by FragmentInjector.injectBroadcast through this package-private field.
     */
    IBroadcast broadcastService;

    /**
     * Filled by bindLanguageRow and read by applyLanguage; entry 1 labels the true state of
     * isPoiAddressFirst() and entry 0 the false state.
     */
    private String[] languageLabels;
    private String[] booleanLabelsN;
    // Shared by the show-price and accept-order rows.
    private String[] booleanLabelsL;
    private String[] booleanLabelsJ;
    private String[] enumLabels;
    /**
     * Each dialog field keeps the last dialog built for its row, so reopening that row can dismiss
     * the old dialog before showing a new one.
     */
    private AlertDialog languageDialog;
    private AlertDialog booleanDialogN;
    private AlertDialog booleanDialogL;
    private AlertDialog booleanDialogJ;
    private AlertDialog enumDialog;
    private AlertDialog booleanDialogD;
    /**
     * Index into getAvailableThemes() of the theme matching getAppTheme(). It stays 0 if no id
     * matches.
     */
    private int primaryThemeIndex;
    /**
     * Index into getAvailableThemes() of the theme matching getMapTheme(). It stays 0 if no
     * id matches.
     */
    private int secondaryThemeIndex;
    /**
     * Shared by both theme rows, so opening either theme dialog dismisses whichever theme dialog
     * was shown last.
     */
    private AlertDialog themeDialog;

    @Override
    public void initViews() {
        // The application component fills the injected fields here; onViewCreated reads
        // settingsService right away, so this injection has to have happened before the rows are
        // bound.
        DriverApplication.getAppComponent().injectDriverRepository(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity.setTitle(activity.getString(R.string.fragment_settings_title));
        // Tapping sectionG opens OrderDisplaySettingsFragment in place of this screen.
        this.binding.sectionG.setOnClickListener(v -> activity.replaceFragment(new OrderDisplaySettingsFragment(), true));

        // Each bind method fills its own label array and row, except that L and D both store the
        // same show-price array in booleanLabelsL, so the order of these calls does not change the
        // result.
        bindThemeRows();
        bindBooleanRowJ();
        bindBooleanRowD();
        bindBooleanRowL();
        bindEnumRow();
        bindLanguageRow();
        bindBooleanRowN();
    }

    @Override
    Toolbar getToolbar() {
        return this.binding.includedBinding.toolbar;
    }

    private void bindLanguageRow() {
        // The row index is 1 when the flag is set and 0 otherwise, so the label array needs at least two
        // entries.
        this.binding.sectionA.setOnClickListener(v -> showLanguageDialog(this.settingsService.isPoiAddressFirst() ? 1 : 0));
        this.languageLabels = getResources().getStringArray(R.array.select_value_vibrating);
        this.binding.valueA.setText(settingsService.isPoiAddressFirst() ? languageLabels[1] : languageLabels[0]);
    }

    private void bindBooleanRowN() {
        this.binding.sectionB.setOnClickListener(v -> showBooleanDialogN(this.settingsService.isOverlayOrdersPosition()));
        this.booleanLabelsN = getResources().getStringArray(R.array.select_value_auto_switching_panels);
        // For example a true setting picks entry 1 of the array and a false one entry 0.
        this.binding.valueB.setText(booleanLabelsN[settingsService.isOverlayOrdersPosition() ? 1 : 0]);
    }

    private void bindBooleanRowL() {
        this.binding.sectionC.setOnClickListener(v -> showBooleanDialogL(this.settingsService.isOverlayCardOrderType()));
        this.booleanLabelsL = getResources().getStringArray(R.array.select_value_show_price);
        this.binding.valueC.setText(booleanLabelsL[settingsService.isOverlayCardOrderType() ? 1 : 0]);
    }

    private void bindBooleanRowJ() {
        this.binding.sectionD.setOnClickListener(v -> showBooleanDialogJ(this.settingsService.isNavigationOrdersType()));
        this.booleanLabelsJ = getResources().getStringArray(R.array.select_value_signaling);
        this.binding.valueD.setText(booleanLabelsJ[settingsService.isNavigationOrdersType() ? 1 : 0]);
    }

    private void bindBooleanRowD() {
        this.binding.sectionE.setOnClickListener(v -> showBooleanDialogD(this.settingsService.isListCardOrderType()));
        this.booleanLabelsL = getResources().getStringArray(R.array.select_value_show_price);
        this.binding.valueE.setText(booleanLabelsL[settingsService.isListCardOrderType() ? 1 : 0]);
    }

    private void bindEnumRow() {
        // The ordinal is used directly as a label index, so the position array must list its
        // labels in the same order as the PanelPosition constants.
        this.binding.sectionF.setOnClickListener(v -> showEnumDialog(this.settingsService.getPanelPosition().ordinal()));
        this.enumLabels = getResources().getStringArray(R.array.select_value_position);
        this.binding.valueF.setText(enumLabels[settingsService.getPanelPosition().ordinal()]);
    }


    private void bindThemeRows() {
        // getAvailableThemes() is called twice, and the names array is sized from the first call,
        // so both calls must return arrays of the same length.
        String[] themesNames = new String[this.settingsService.getAvailableThemes().length];
        Theme[] themes = this.settingsService.getAvailableThemes();

        // Each theme's id is compared with the app and map theme ids; for available ids [3, 5, 7],
        // an app theme id of 5 and a map theme id of 7, the loop ends with primaryThemeIndex 1 and
        // secondaryThemeIndex 2, and with duplicate ids the last match wins.
        for (int i = 0; i < themes.length; i++) {
            Theme theme = themes[i];
            themesNames[i] = theme.name;
            if (theme.id == this.settingsService.getAppTheme().id) {
                primaryThemeIndex = i;
            }
            if (theme.id == this.settingsService.getMapTheme().id) {
                secondaryThemeIndex = i;
            }
        }

        // themesNames is captured once, but primaryThemeIndex is read as a field at click time, so
        // after a change the dialog preselects the new theme.
        this.binding.sectionH.setOnClickListener(v -> showPrimaryThemeDialog(themesNames, primaryThemeIndex));
        // Indexing themes here requires at least one available theme, since an empty array has no
        // element 0.
        this.showPrimaryThemeName(themes[primaryThemeIndex].name);

        this.binding.sectionI.setOnClickListener(v -> showSecondaryThemeDialog(themesNames, secondaryThemeIndex));
        this.showSecondaryThemeName(themes[secondaryThemeIndex].name);
    }


    @Override
    public MultiRowBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return MultiRowBinding.inflate(inflater, container, false);
    }

    public void showLanguageDialog(int selectedIndex) {
        // Dismissing first keeps repeated taps from stacking several dialogs for the same row.
        if (this.languageDialog != null) this.languageDialog.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        ListView listView = (ListView) activity.getLayoutInflater().inflate(R.layout.dialog_list, null);
        // The adapter reloads the same array resource that bindLanguageRow stored in
        // languageLabels, so dialog rows and row labels share indexes.
        listView.setAdapter(new ArrayAdapter<>(activity, R.layout.checkable_list_item, getResources().getStringArray(R.array.select_value_vibrating)));
        // setItemChecked marks the current value in the list and setSelection scrolls that row
        // into view.
        listView.setItemChecked(selectedIndex, true);
        listView.setSelection(selectedIndex);
        languageDialog = builder
                .setView(listView)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // The checked position is read when OK is pressed; Cancel has a null listener
                    // and only closes the dialog, leaving the setting unchanged.
                    applyLanguage(listView.getCheckedItemPosition());
                })
                .setTitle(R.string.select_value_title_vibrating)
                .create();
        languageDialog.show();
    }

    private void applyLanguage(int indexNew) {
        // The label is re-read from isPoiAddressFirst() rather than taken from indexNew, so the row
        // shows whatever the service reports after the write.
        settingsService.setPoiAddressFirst(indexNew == 1);
        // For example an OK on row 1 stores true and the row shows languageLabels[1], while any
        // other position stores false and shows entry 0.
        binding.valueA.setText(settingsService.isPoiAddressFirst() ? languageLabels[1] : languageLabels[0]);
    }

    public void showBooleanDialogN(boolean isSelected) {
        if (this.booleanDialogN != null) this.booleanDialogN.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        ListView listView = (ListView) activity.getLayoutInflater().inflate(R.layout.dialog_list, null);
        listView.setAdapter(new ArrayAdapter<>(activity, R.layout.checkable_list_item, getResources().getStringArray(R.array.select_value_auto_switching_panels)));
        // A true setting checks row 1 and a false one row 0, matching the label indexes used in
        // bindBooleanRowN.
        listView.setItemChecked(isSelected ? 1 : 0, true);
        listView.setSelection(isSelected ? 1 : 0);
        booleanDialogN = builder
                .setView(listView)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // Any checked position other than 0 is passed as true, so in a two-row list
                    // row 1 means true.
                    applyBooleanN(listView.getCheckedItemPosition() != 0);
                })
                .setTitle(R.string.select_value_title_auto_switching_panels)
                .create();
        booleanDialogN.show();
    }

    private void applyBooleanN(boolean isAutoSwitch) {
        settingsService.setOverlayOrdersPosition(isAutoSwitch);
        // Unlike applyLanguage, the label comes from the argument instead of being re-read from
        // the service after the write.
        binding.valueB.setText(booleanLabelsN[isAutoSwitch ? 1 : 0]);
    }

    public void showBooleanDialogL(boolean isSelected) {
        if (this.booleanDialogL != null) this.booleanDialogL.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        ListView listView = (ListView) activity.getLayoutInflater().inflate(R.layout.dialog_list, null);
        listView.setAdapter(new ArrayAdapter<>(activity, R.layout.checkable_list_item, getResources().getStringArray(R.array.select_value_show_price)));
        listView.setItemChecked(isSelected ? 1 : 0, true);
        listView.setSelection(isSelected ? 1 : 0);
        booleanDialogL = builder
                .setView(listView)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    applyBooleanL(listView.getCheckedItemPosition() != 0);
                })
                .setTitle(R.string.select_value_title_show_price)
                .create();
        booleanDialogL.show();
    }

    private void applyBooleanL(boolean isShowPrice) {
        settingsService.setOverlayCardOrderType(isShowPrice);
        binding.valueC.setText(booleanLabelsL[isShowPrice ? 1 : 0]);
    }

    public void showBooleanDialogJ(boolean isSelected) {
        if (this.booleanDialogJ != null) this.booleanDialogJ.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        ListView listView = (ListView) activity.getLayoutInflater().inflate(R.layout.dialog_list, null);
        listView.setAdapter(new ArrayAdapter<>(activity, R.layout.checkable_list_item, getResources().getStringArray(R.array.select_value_signaling)));
        listView.setItemChecked(isSelected ? 1 : 0, true);
        listView.setSelection(isSelected ? 1 : 0);
        booleanDialogJ = builder
                .setView(listView)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    applyBooleanJ(listView.getCheckedItemPosition() != 0);
                })
                .setTitle(R.string.select_value_title_signaling)
                .create();
        booleanDialogJ.show();
    }

    private void applyBooleanJ(boolean isShowHints) {
        settingsService.setNavigationOrdersType(isShowHints);
        binding.valueD.setText(booleanLabelsJ[isShowHints ? 1 : 0]);
    }

    public void showBooleanDialogD(boolean isSelected) {
        if (this.booleanDialogD != null) this.booleanDialogD.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        ListView listView = (ListView) activity.getLayoutInflater().inflate(R.layout.dialog_list, null);
        // The D row loads the show-price array, the same array its row label is read from in
        // booleanLabelsL.
        listView.setAdapter(new ArrayAdapter<>(activity, R.layout.checkable_list_item, getResources().getStringArray(R.array.select_value_show_price)));
        listView.setItemChecked(isSelected ? 1 : 0, true);
        listView.setSelection(isSelected ? 1 : 0);
        booleanDialogD = builder
                .setView(listView)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    applyBooleanD(listView.getCheckedItemPosition() != 0);
                })
                .setTitle(R.string.select_value_title_accept_order)
                .create();
        booleanDialogD.show();
    }

    private void applyBooleanD(boolean isAutoAccept) {
        settingsService.setListCardOrderType(isAutoAccept);
        // booleanLabelsL holds the show-price array that both bindBooleanRowL and bindBooleanRowD
        // load, so the label indexes match this row's dialog.
        binding.valueE.setText(booleanLabelsL[isAutoAccept ? 1 : 0]);
    }

    public void showEnumDialog(int selectedIndex) {
        if (this.enumDialog != null) this.enumDialog.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        ListView listView = (ListView) activity.getLayoutInflater().inflate(R.layout.dialog_list, null);
        listView.setAdapter(new ArrayAdapter<>(activity, R.layout.checkable_list_item, getResources().getStringArray(R.array.select_value_position)));
        listView.setItemChecked(selectedIndex, true);
        listView.setSelection(selectedIndex);
        enumDialog = builder
                .setView(listView)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    applyEnumChoice(listView.getCheckedItemPosition());
                })
                .setTitle(R.string.select_value_title_position)
                .create();
        enumDialog.show();
    }

    private void applyEnumChoice(int positionIndex) {
        // The checked row is turned into an enum constant by position, so row 2 selects the third
        // PanelPosition constant; the label is then re-read from the service's stored value.
        settingsService.setPanelPosition(IDriverSettingsService.PanelPosition.values()[positionIndex]);
        binding.valueF.setText(enumLabels[settingsService.getPanelPosition().ordinal()]);
    }

    public void showSecondaryThemeDialog(String[] themes, int selectedIndex) {
        if (this.themeDialog != null) this.themeDialog.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        ListView listView = (ListView) activity.getLayoutInflater().inflate(R.layout.dialog_list, null);
        listView.setAdapter(new ArrayAdapter<>(activity, R.layout.checkable_list_item, themes));
        listView.setItemChecked(selectedIndex, true);
        listView.setSelection(selectedIndex);
        themeDialog = builder
                .setView(listView)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // selectedIndex is the index passed in when the dialog was opened, which the
                    // comparison below uses to spot a real change.
                    int newIndex = listView.getCheckedItemPosition();
                    // Choosing the already selected theme writes nothing, so an OK without a
                    // change leaves the map theme as it was.
                    if (selectedIndex != newIndex) {
                        applySecondaryTheme(newIndex);
                    }
                })
                .setTitle(R.string.select_value_title_secondary_theme)
                .create();
        themeDialog.show();
    }

    public void showPrimaryThemeDialog(String[] themes, int selectedIndex) {
        if (this.themeDialog != null) this.themeDialog.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        ListView listView = (ListView) activity.getLayoutInflater().inflate(R.layout.dialog_list, null);
        listView.setAdapter(new ArrayAdapter<>(activity, R.layout.checkable_list_item, themes));
        listView.setItemChecked(selectedIndex, true);
        listView.setSelection(selectedIndex);
        themeDialog = builder
                .setView(listView)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    int newIndex = listView.getCheckedItemPosition();
                    // An unchanged choice skips applyPrimaryTheme and so also skips the activity
                    // restart.
                    if (selectedIndex != newIndex) {
                        applyPrimaryTheme(newIndex);
                    }
                })
                .setTitle(R.string.select_value_title_primary_theme)
                .create();
        themeDialog.show();
    }

    private void applyPrimaryTheme(int index) {
        // Storing the index makes the next tap on the primary row preselect this theme.
        this.primaryThemeIndex = index;

        // The index comes from the names list built in bindThemeRows, so it points at the same
        // theme only while getAvailableThemes() keeps its order.
        Theme theme = this.settingsService.getAvailableThemes()[index];
        this.settingsService.setAppTheme(theme);

        showPrimaryThemeName(theme.name);
        // Choosing a primary theme also selects it as the secondary one.
        applySecondaryTheme(index);

        // The restart comes last, after both the app and map themes are stored and both row labels
        // are updated.
        activity.restartWithTheme(true);
    }

    private void applySecondaryTheme(int index) {
        // Storing the index makes the next tap on the secondary row preselect this theme,
        // including when applyPrimaryTheme set it.
        this.secondaryThemeIndex = index;

        Theme theme = this.settingsService.getAvailableThemes()[index];
        this.settingsService.setMapTheme(theme);
        this.showSecondaryThemeName(theme.name);
    }

    private void showPrimaryThemeName(String themeName) {
        // The primary theme name is shown in valueG.
        this.binding.valueG.setText(themeName);
    }

    private void showSecondaryThemeName(String themeName) {
        // The secondary theme name is shown in titleView rather than a value field.
        this.binding.titleView.setText(themeName);
    }

}

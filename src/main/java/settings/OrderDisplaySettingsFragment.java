/*
 * Shows and edits four address display modes (first and last address, each for a card and a detail
 * view), backed by the settings service. onViewCreated fills each value label by using the stored
 * mode's ordinal as an index into a string array, and wires each row to open a single-choice
 * picker. The card picker and the detail picker each keep their open dialog in a field and dismiss
 * it before showing another. Confirming a picker sends the checked position to an apply method,
 * which stores the mode, refreshes the label from the stored value and logs an event.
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

import databinding.OrderDisplaySettingsBinding;

import ua.com.soltetec.driver.DriverApplication;
import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.core.services.IDriverSettingsService;

public class OrderDisplaySettingsFragment extends BaseSettingsFragment<OrderDisplaySettingsBinding> {

    /**
     * Package-private so the binder in this package can assign it. Every bind, picker and apply
     * method reads it, so it must be set before onViewCreated runs.
     */
    IDriverSettingsService settingsService;

    /**
     * At most one card picker and one detail picker are open at a time, because each show method
     * dismisses the dialog held here before replacing it.
     */
    private AlertDialog cardDialog;
    private AlertDialog detailDialog;
    /**
     * Labels are indexed by AddressDisplayMode ordinal. They are filled by the first-card and
     * first-detail binders and reused by the last-row binders and the apply methods.
     */
    private String[] cardOptions;
    private String[] detailOptions;

    @Override
    public void initViews() {
        DriverApplication.getAppComponent().injectProfileRepository(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        activity.setTitle(getString(R.string.menu_settings_order_display_title));

        // Order matters: bindFirstCardSetting loads the cardOptions that bindLastCardSetting
        // indexes, and bindFirstDetailSetting loads detailOptions for bindLastDetailSetting.
        // Swapping either pair makes the later call index a null array.
        bindFirstCardSetting();
        bindLastCardSetting();
        bindFirstDetailSetting();
        bindLastDetailSetting();
    }

    private void bindFirstCardSetting() {
        cardOptions = getResources().getStringArray(R.array.address_display_modes_card);
        // The listener reads the current mode at click time, so the picker opens on whatever was
        // stored last, not on the value at bind time.
        binding.firstCardRow.setOnClickListener(view -> showCardPicker(true, settingsService.getFirstCardAddressMode().ordinal()));
        // The enum ordinal is the array index, so the card string array must list its labels in
        // AddressDisplayMode order; for example, a mode with ordinal 2 shows cardOptions[2].
        binding.firstCardValue.setText(cardOptions[settingsService.getFirstCardAddressMode().ordinal()]);
    }

    private void bindFirstDetailSetting() {
        detailOptions = getResources().getStringArray(R.array.address_display_modes_detail);
        binding.firstDetailRow.setOnClickListener(view -> showDetailPicker(true, settingsService.getFirstDetailAddressMode().ordinal()));
        binding.firstDetailValue.setText(detailOptions[settingsService.getFirstDetailAddressMode().ordinal()]);
    }

    private void bindLastCardSetting() {
        binding.lastCardRow.setOnClickListener(view -> showCardPicker(false, settingsService.getLastCardAddressMode().ordinal()));
        binding.lastCardValue.setText(cardOptions[settingsService.getLastCardAddressMode().ordinal()]);
    }

    private void bindLastDetailSetting() {
        binding.lastDetailRow.setOnClickListener(view -> showDetailPicker(false, settingsService.getLastDetailAddressMode().ordinal()));
        binding.lastDetailValue.setText(detailOptions[settingsService.getLastDetailAddressMode().ordinal()]);
    }

    /**
     * isFirst chooses both the dialog title and which apply method the OK button calls;
     * currentIndex is the stored mode's ordinal.
     */
    private void showCardPicker(final boolean isFirst, final int currentIndex) {
        if (cardDialog != null) {
            cardDialog.dismiss();
        }

        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        ListView modeList = (ListView) activity.getLayoutInflater().inflate(R.layout.list_view, null);
        // A fresh copy of the card labels backs the list, so a list position equals the mode
        // ordinal that is stored on OK.
        modeList.setAdapter(new ArrayAdapter<>(activity, R.layout.list_item_single_choice_by_color_accent, getResources().getStringArray(R.array.address_display_modes_card)));
        // setItemChecked marks the stored mode as chosen and setSelection scrolls it into view, so
        // pressing OK without tapping keeps the current mode.
        modeList.setItemChecked(currentIndex, true);
        modeList.setSelection(currentIndex);

        // The cancel button has no listener, so cancelling only closes the dialog and stores
        // nothing.
        alertDialog.setView(modeList)
                .setNegativeButton(R.string.btn_cancel, null)
                .setPositiveButton(R.string.btn_ok, (dialog, which) -> {
                    // The checked position is read when OK is pressed, not when an item is tapped,
                    // so only a confirmed choice reaches the service.
                    if (isFirst) {
                        applyFirstCard(modeList.getCheckedItemPosition());
                    } else {
                        applyLastCard(modeList.getCheckedItemPosition());
                    }
                })
                .setTitle(isFirst ? R.string.address_display_first_card_tip : R.string.address_display_last_card_tip);

        cardDialog = alertDialog.create();
        cardDialog.show();
    }

    /**
     * Works like showCardPicker but for the detail modes, using detailDialog, the detail label
     * array and the detail apply methods.
     */
    private void showDetailPicker(final boolean isFirst, final int currentIndex) {
        if (detailDialog != null) {
            detailDialog.dismiss();
        }

        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        ListView modeList = (ListView) activity.getLayoutInflater().inflate(R.layout.list_view, null);
        modeList.setAdapter(new ArrayAdapter<>(activity, R.layout.list_item_single_choice_by_color_accent, getResources().getStringArray(R.array.address_display_modes_detail)));
        modeList.setItemChecked(currentIndex, true);
        modeList.setSelection(currentIndex);

        alertDialog.setView(modeList)
                .setNegativeButton(R.string.btn_cancel, null)
                .setPositiveButton(R.string.btn_ok, (dialog, which) -> {
                    if (isFirst) {
                        applyFirstDetail(modeList.getCheckedItemPosition());
                    } else {
                        applyLastDetail(modeList.getCheckedItemPosition());
                    }
                })
                .setTitle(isFirst ? R.string.address_display_first_detail_tip : R.string.address_display_last_detail_tip);

        detailDialog = alertDialog.create();
        detailDialog.show();
    }

    /**
     * index is a list position used as an AddressDisplayMode ordinal and must lie within values().
     * The label is then re-read through the getter, so it shows what the service actually holds.
     */
    private void applyFirstCard(int index) {
        settingsService.setFirstCardAddressMode(IDriverSettingsService.AddressDisplayMode.values()[index]);
        binding.firstCardValue.setText(cardOptions[settingsService.getFirstCardAddressMode().ordinal()]);
        // Logs category SETTINGS, action FIRST_CARD and the stored mode's enum name.
        DriverApplication.getInstance().logGaEvent("SETTINGS", "FIRST_CARD", settingsService.getFirstCardAddressMode().name());
    }

    private void applyFirstDetail(int index) {
        settingsService.setFirstDetailAddressMode(IDriverSettingsService.AddressDisplayMode.values()[index]);
        binding.firstDetailValue.setText(detailOptions[settingsService.getFirstDetailAddressMode().ordinal()]);
        DriverApplication.getInstance().logGaEvent("SETTINGS", "FIRST_DETAIL", settingsService.getFirstDetailAddressMode().name());
    }

    /**
     * Same store, refresh and log sequence as applyFirstCard, for the last card row with action
     * LAST_CARD.
     */
    private void applyLastCard(int index) {
        settingsService.setLastCardAddressMode(IDriverSettingsService.AddressDisplayMode.values()[index]);
        binding.lastCardValue.setText(cardOptions[settingsService.getLastCardAddressMode().ordinal()]);
        DriverApplication.getInstance().logGaEvent("SETTINGS", "LAST_CARD", settingsService.getLastCardAddressMode().name());
    }

    /**
     * Same store, refresh and log sequence as the other apply methods, for the last detail row
     * with action LAST_DETAIL.
     */
    private void applyLastDetail(int index) {
        settingsService.setLastDetailAddressMode(IDriverSettingsService.AddressDisplayMode.values()[index]);
        binding.lastDetailValue.setText(detailOptions[settingsService.getLastDetailAddressMode().ordinal()]);
        DriverApplication.getInstance().logGaEvent("SETTINGS", "LAST_DETAIL", settingsService.getLastDetailAddressMode().name());
    }

    @Override
    Toolbar getToolbar() {
        // The toolbar comes from the toolbar layout included in this binding.
        return binding.toolbarLayout.toolbar;
    }

    @Override
    public OrderDisplaySettingsBinding createBinding(LayoutInflater inflater, ViewGroup group) {
        // attachToParent is false, so the inflated root is returned without being added to group.
        return OrderDisplaySettingsBinding.inflate(inflater, group, false);
    }
}

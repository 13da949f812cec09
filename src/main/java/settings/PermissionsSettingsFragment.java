/*
 * Shows the state of the location and overlay permissions and a stored notification flag, and
 * leads the user to grant or review them. Row clicks either open system settings directly or first
 * show an explanation dialog whose button requests the permission or opens settings. Results come
 * back through onRequestPermissionsResult and onActivityResult, which post events on the broadcast
 * service and record whether the system will still show a rationale. The two status icons are
 * refreshed after view creation, on resume and after each result, since changes made in system
 * settings only show on return.
 */
package settings;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import app.ui.binding.SwitchRowsBinding;

import events.OverlayResultEvent;
import events.PermissionGrantedEvent;

import ua.com.soltetec.driver.DriverApplication;
import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.core.services.IBroadcast;
import ua.com.soltetec.driver.core.services.IDriverSettingsService;
import ua.com.soltetec.driver.core.services.IPreferences;
import ua.com.soltetec.driver.utils.OverlaySettingsHelper;
import ua.com.soltetec.driver.utils.PermissionUtils;
import ua.com.soltetec.driver.utils.log.AppLogger;

public class PermissionsSettingsFragment extends BaseSettingsFragment<SwitchRowsBinding> {

    /**
     * Package-visible so PermissionsSettingsFragmentInjector can set them.
     */
    IBroadcast broadcast2;
    IPreferences preferences;
    IDriverSettingsService settingsService;

    /**
     * locationDialog holds the dialog built by showOverlayPermissionDialog and overlayDialog the
     * one built by showLocationPermissionDialog; each show method dismisses its own previous
     * dialog first.
     */
    private AlertDialog locationDialog;
    private AlertDialog overlayDialog;

    @Override
    public SwitchRowsBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return SwitchRowsBinding.inflate(layoutInflater, viewGroup, false);
    }

    @Override
    public void initViews() {
        // Fills broadcast2, preferences and settingsService, which onViewCreated and the result
        // callbacks read.
        DriverApplication.getAppComponent().injectBillingRepository(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        activity.setTitle(getString(R.string.permissions));

        // The initial state is set before the listener is attached, so loading it does not write
        // it back.
        binding.toggle.setChecked(settingsService.isPermissionNotificationShown());

        binding.bottomRow.setOnClickListener(v -> {
            binding.toggle.setChecked(!binding.toggle.isChecked());
        });

        binding.toggle.setOnCheckedChangeListener((buttonView, isChecked) -> {
            settingsService.setPermissionNotificationShown(isChecked);
            binding.toggle.setChecked(isChecked);
        });

        binding.topRow.setOnClickListener(v -> {
            if (hasLocationPermission()) {
                openAppSettings();
            } else {
                // The stored flag picks the dialog's button: true offers the app settings page,
                // false asks for the permission again.
                showLocationPermissionDialog(preferences.getBoolean("request_permission_rationale"));
            }
        });

        binding.middleRow.setOnClickListener(v -> {
            // When overlay drawing is already allowed, the system overlay screen opens at once;
            // otherwise the explanation dialog comes first.
            if (canDrawOverlays()) {
                requestOverlayPermission();
            } else {
                showOverlayPermissionDialog();
            }
        });

        updateLocationStatus();
        updateOverlayStatus();
    }

    private boolean hasLocationPermission() {
        return PermissionUtils.hasPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private boolean canDrawOverlays() {
        if (Settings.canDrawOverlays(getContext())) {
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        updateLocationStatus();
        updateOverlayStatus();
    }

    private void openAppSettings() {
        // Opens this app's details page in system settings, where its permissions can be changed
        // by hand.
        final Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Logs each result; values other than denied or granted are not logged.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                AppLogger.INSTANCE.log("Permissions: " + permissions[i] + " PERMISSION_DENIED");
            } else if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                AppLogger.INSTANCE.log("Permissions: " + permissions[i] + " PERMISSION_GRANTED");
            }
        }

        // An empty result array, which the system delivers when a request is interrupted, skips
        // the follow-up steps.
        if (grantResults.length > 0) {
            if (requestCode == 1) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    broadcast2.post(new PermissionGrantedEvent());
                } else {
                    // The rationale check is false after a denial the system will no longer prompt
                    // for, so the stored flag becomes true and the dialog offers app settings
                    // instead; for example, a permanent denial gives mustRequest false, stores
                    // true, and both this dialog and the next row click show the settings button.
                    boolean mustRequest = androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[0]);
                    preferences.putBoolean("request_permission_rationale", !mustRequest);
                    showLocationPermissionDialog(!mustRequest);
                }
            } else {
                // Any other request code takes the same denial path, whatever its results.
                boolean mustRequest = androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[0]);
                preferences.putBoolean("request_permission_rationale", !mustRequest);
                showLocationPermissionDialog(!mustRequest);
            }
        }

        updateLocationStatus();
        updateOverlayStatus();
    }

    /**
     * Granted shows the granted icon and hides the subtitle; denied shows the denied icon with the
     * subtitle.
     */
    private void updateLocationStatus() {
        if (hasLocationPermission()) {
            binding.iconView.setImageResource(R.drawable.ic_permission_granted);
            binding.subtitleView.setVisibility(View.GONE);
        } else {
            binding.iconView.setImageResource(R.drawable.ic_permission_denied);
            binding.subtitleView.setVisibility(View.VISIBLE);
        }
    }

    private void updateOverlayStatus() {
        if (canDrawOverlays()) {
            binding.middleIcon.setImageResource(R.drawable.ic_permission_granted);
        } else {
            binding.middleIcon.setImageResource(R.drawable.ic_permission_denied);
        }
    }

    /**
     * showSettings true gives a button that opens app settings; false gives one that requests fine
     * location with request code 1, handled in onRequestPermissionsResult. The dialog cannot be
     * closed with back or by tapping outside.
     */
    public void showLocationPermissionDialog(boolean showSettings) {
        if (overlayDialog != null) {
            overlayDialog.dismiss();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                .setTitle(R.string.location_permission_title)
                .setMessage(getString(R.string.location_permission_message, getString(R.string.app_name)))
                .setCancelable(false);
        if (showSettings) {
            builder.setPositiveButton(R.string.open_settings, (dialog, which) -> openAppSettings());
        } else {
            builder.setPositiveButton(R.string.grant_permission, (dialog, which) -> {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            });
        }
        overlayDialog = builder.create();
        overlayDialog.show();
    }

    public void showOverlayPermissionDialog() {

        if (locationDialog != null) {
            locationDialog.dismiss();
        }

        locationDialog = new AlertDialog.Builder(this.getContext())
                .setTitle(R.string.overlay_permission_title)
                .setMessage(R.string.overlay_permission_message)
                .setPositiveButton(R.string.allow, (dialog, which) -> {
                    locationDialog.dismiss();
                    // Opens a device-specific overlay settings screen when OverlaySettingsHelper
                    // reports one, otherwise the standard overlay permission screen.
                    if (OverlaySettingsHelper.hasCustomSettings()) {
                        OverlaySettingsHelper.openCustomSettings(getContext());
                    } else {
                        requestOverlayPermission();
                    }
                })
                .setNegativeButton(R.string.not_now, (dialog, which) -> locationDialog.dismiss())
                .create();
        locationDialog.show();
    }

    private void requestOverlayPermission() {
        // Opens the system screen for this package's overlay permission; its result returns to
        // onActivityResult under request code 10101.
        Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + getContext().getPackageName()));
        startActivityForResult(intent, 10101);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result under code 1000 is forwarded as an OverlayResultEvent that is true only for
        // RESULT_OK.
        if (requestCode == 1000) {
            broadcast2.post(new OverlayResultEvent(resultCode == Activity.RESULT_OK));
        } else if (requestCode == 10101) {
            // Below Android O the current overlay permission is copied into the stored
            // overlay-orders flag and logged; from O on, only the icons are refreshed.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                settingsService.setOverlayOrdersShown(DriverApplication.getInstance().canDrawOverlays());
                AppLogger.INSTANCE.log("Permissions: " + "DrawOverlays" + " PERMISSION_GRANTED " + DriverApplication.getInstance().canDrawOverlays());
            }
        }

        updateLocationStatus();
        updateOverlayStatus();
    }

    @Override
    Toolbar getToolbar() {
        // Supplies the toolbar that BaseSettingsFragment installs as the action bar.
        return binding.includedBinding.toolbar;
    }
}

/*
 * Shows a map on which the driver picks a point and passes the screen's events to
 * FixLocationPresenter, while forwarding each lifecycle call to the map view. The presenter gets
 * this fragment as its view in onStart and drops it in onStop, so presenter calls made while the
 * fragment is stopped go nowhere. Map readiness, camera stops, the locate icon and the confirm
 * button all call into the presenter. The presenter answers through the FixLocationView methods,
 * which set the title text, tint the icons, style the map or move its camera.
 */
package ua.com.soltetec.driver.ui.fixLocation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import app.ui.BaseFragment;
import app.ui.binding.MapScreenBinding;

import ua.com.soltetec.driver.DriverApplication;
import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.core.api.dto.LatLngDto;

public class FixLocationFragment extends BaseFragment<MapScreenBinding> implements FixLocationPresenter.FixLocationView {

    /**
     * Package-private so FixLocationFragmentBinder can assign it; every click listener and onStart
     * dereference it, so injection in initViews must have run first.
     */
    FixLocationPresenter presenter;
    /**
     * Set in onAttach by casting the host context, so hosting this fragment in anything other than
     * FixLocationActivity throws ClassCastException.
     */
    private FixLocationActivity activity;

    @Override
    public void onResume() {
        super.onResume();
        binding.mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        binding.mapView.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void initViews() {
        // The presenter field is null until this injection call has filled it.
        DriverApplication.getAppComponent().injectFixLocationFragment(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with resetView in onStop: the presenter only talks to this fragment between
        // onStart and onStop.
        presenter.setView(this);
        binding.mapView.onStart();
    }

    @Override
    public void onStop() {
        // The view is detached before the map stops, so a camera-idle callback fired during
        // shutdown lands on the presenter's no-op view.
        presenter.resetView();
        binding.mapView.onStop();
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both map listeners are registered in this method, before any user interaction can reach
        // the presenter.
        binding.mapView.setOnMapReadyListener(() -> presenter.onMapReady());
        binding.mapView.onCreate(savedInstanceState);
        // Closes the host through the reference kept from onAttach; finish() below reaches the
        // same activity through requireActivity.
        this.binding.iconView.setOnClickListener((v) -> activity.finish());
        this.binding.locateIcon.setOnClickListener((v) -> presenter.moveToCity());
        this.binding.mapView.setOnCameraChangeListener((v) -> presenter.onCameraChanged(v));
        this.binding.driverButton.setOnClickListener((v) -> presenter.confirmLocation());
    }

    @Override
    public MapScreenBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        return MapScreenBinding.inflate(inflater, parent, false);
    }

    @Override
    public void showDefaultAddress() {
        this.binding.titleText.setText(getString(R.string.fix_location_default_address));
    }

    @Override
    public void showAddress(String address) {
        this.binding.titleText.setText(address);
    }

    @Override
    public void showMessage(int resId) {
        this.binding.titleText.setText(getString(resId));
    }

    @Override
    public void finish() {
        requireActivity().finish();
    }

    @Override
    public void tintIcons(int resId) {
        // Resolves the colour resource to an ARGB int using the attached activity as context, then
        // applies it as a colour filter to both map control icons.
        int color = ContextCompat.getColor(activity, resId);

        binding.iconView.setColorFilter(color);
        binding.locateIcon.setColorFilter(color);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (FixLocationActivity) context;
    }

    @Override
    public void onDestroy() {
        binding.mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        binding.mapView.onLowMemory();
        super.onLowMemory();
    }

    @Override
    public void showText(String address) {
        // Same effect as showAddress: both put the given string in the title.
        this.binding.titleText.setText(address);
    }

    @Override
    public void setMapStartPosition(LatLngDto latLngDto) {
        this.binding.mapView.setMapStartPosition(latLngDto);
    }

    @Override
    public void setMapTheme(int id) {
        this.binding.mapView.setMapTheme(id);
    }

    @Override
    public void moveCamera(LatLngDto latLngDto) {
        // Zoom is fixed at level 10 for every camera move requested by the presenter.
        this.binding.mapView.moveCamera(latLngDto, 10);
    }

    @Override
    public void onPause() {
        binding.mapView.onPause();
        super.onPause();
    }

}

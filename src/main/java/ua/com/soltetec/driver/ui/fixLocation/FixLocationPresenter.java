/*
 * Keeps the point the driver picks on the map and submits it as the fixed location. onMapReady
 * applies a day or night theme, tints the icons and seeds the point with the profile's city. Each
 * camera stop replaces the point with the map centre and reverse-geocodes it for the title.
 * confirmLocation hands the last stored point to the location service and closes the screen. The
 * view field starts as, and is reset to, the no-op EmptyFixLocationView, so view calls made while
 * no fragment is attached are dropped.
 */
package ua.com.soltetec.driver.ui.fixLocation;

import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.maps.model.LatLng;

import app.ui.BasePresenter;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.core.api.dto.LatLngDto;
import ua.com.soltetec.driver.core.api.dto.ReverseSearchDto;
import ua.com.soltetec.driver.core.models.ProfileByGroups;
import ua.com.soltetec.driver.core.services.IDriverSettingsService;
import ua.com.soltetec.driver.core.services.ILocationAware;
import ua.com.soltetec.driver.core.services.OrderService;
import ua.com.soltetec.driver.core.services.ProfileService;

public class FixLocationPresenter extends BasePresenter {

    private ILocationAware locationService;
    private OrderService geocoder;
    private FixLocationView view;
    /**
     * Latest chosen point in Google Maps LatLng form; read only by confirmLocation.
     */
    private LatLng location;
    private IDriverSettingsService settings;
    private ProfileService accountService;

    public FixLocationPresenter(OrderService geocoder, IDriverSettingsService settings, ProfileService profileService, ILocationAware locationService) {
        this.geocoder = geocoder;
        this.settings = settings;
        this.accountService = profileService;
        this.locationService = locationService;
        // Starting with the no-op view lets every method call view without null checks before
        // setView runs.
        this.view = new EmptyFixLocationView();
    }

    /**
     * No-op view used whenever no fragment is attached; every method ignores its arguments.
     */
    private class EmptyFixLocationView implements FixLocationView {
        @Override
        public void showDefaultAddress() {
        }

        @Override
        public void showAddress(String address) {
        }

        @Override
        public void showMessage(int resId) {
        }

        @Override
        public void tintIcons(int resId) {

        }

        @Override
        public void showText(String address) {

        }

        @Override
        public void setMapStartPosition(LatLngDto latLngDto) {

        }

        @Override
        public void setMapTheme(int matchType) {

        }

        @Override
        public void moveCamera(LatLngDto latLngDto) {

        }

        @Override
        public void finish() {
        }
    }

    @Override
    public void onErrorResource(int messageId, boolean isLongMessage) {
        // Base-presenter errors show up as a string resource in the title; isLongMessage is not
        // read.
        view.showMessage(messageId);
    }

    @Override
    public void onError(String address, boolean isRealtime) {
        // The error text goes into the title through showAddress; isRealtime is not read.
        view.showAddress(address);
    }

    public void setView(FixLocationView view) {
        this.view = view;
    }

    private void applyMapTheme() {
        try {
            // Theme id 1 selects the night style and any other id the day style; if reading the
            // setting throws, the exception is swallowed and setMapTheme is not called.
            int currentTheme = settings.getMapTheme().id;
            view.setMapTheme(currentTheme == 1 ? R.raw.mapstyle_night : R.raw.mapstyle_day);
        } catch (Exception ignore) {
        }
    }

    public void resetView() {
        this.view = new EmptyFixLocationView();
    }

    public void confirmLocation() {
        // The provider name is only a label on the Location object passed to fixLocation.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        // location is null until onMapReady finds a city or the camera reports a centre.
        // Confirming earlier does nothing.
        if (this.location == null) {
            return;
        }
        location.setLatitude(this.location.latitude);
        location.setLongitude(this.location.longitude);
        // The location is fixed before the view is told to finish, so the screen closes only after
        // submission.
        locationService.fixLocation(location);
        view.finish();
    }

    public void onCameraChanged(LatLng centerToLatLng) {
        // Stored before geocoding starts, so confirming while the lookup is pending, or after it
        // fails, still submits this centre.
        this.location = centerToLatLng;
        // Placeholder while the reverse search runs; the callback replaces it with the first
        // place's address name, or with address_not_found when the response failed, has no data or
        // has zero places.
        view.showDefaultAddress();
        geocoder.reverseSearch(centerToLatLng, wrapCallback(response -> {
            if (response.success && response.data != null) {
                // The cast assumes any successful reverse-search response carries a
                // ReverseSearchDto.
                ReverseSearchDto placeDto = (ReverseSearchDto) response.data;
                if (placeDto.places.length > 0) {
                    view.showText(placeDto.places[0].getAddressName());
                    return;
                }
            }
            view.showMessage(R.string.address_not_found);
        }));
    }

    public void onMapReady() {
        applyMapTheme();
        // Same id test as applyMapTheme: 1 gives the night tint, anything else the day tint.
        view.tintIcons(settings.getMapTheme().id == 1 ? R.color.map_control_tint_night : R.color.map_control_tint_day);
        ProfileByGroups.City city = accountService.getCity();
        if (city != null) {
            view.setMapStartPosition(city.getLatLng());
            // Seeds the stored point with the city, converted from LatLngDto to LatLng, so
            // confirming without moving the map submits the city's coordinates.
            this.location = city.getLatLng().getLatLng();
        }
    }

    public void moveToCity() {
        ProfileByGroups.City city = accountService.getCity();
        if (city != null) {
            // Copies the city's coordinates into a new LatLngDto; nothing happens when the profile
            // has no city.
            view.moveCamera(new LatLngDto(city.getLatLng().latitude,
                    city.getLatLng().longitude));
        }
    }

    public interface FixLocationView {

        void showDefaultAddress();

        void showAddress(String address);

        void showMessage(int resId);

        void finish();

        void tintIcons(int resId);

        void showText(String text);

        void setMapStartPosition(LatLngDto latLngDto);

        void setMapTheme(int id);

        void moveCamera(LatLngDto latLngDto);
    }
}

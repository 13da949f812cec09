/*
 * Loads a city's order statistics grid and sector list and draws them through an
 * OrderStatisticsView, refreshing the grid on a timer. Until setView and after detachView, calls
 * go to an empty view whose methods do nothing, so late responses draw nothing. initialize applies
 * theme and colors, positions the map and starts the first grid load. sectorsTabShown switches
 * between hexagon and sector modes. The cached cityGrid and sectors let tab switches redraw
 * without reloading, and the two loading flags keep requests from overlapping.
 */
package ua.com.soltetec.driver.ui.statistic;

import java.util.ArrayList;
import java.util.List;

import app.ui.BasePresenter;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.core.api.dto.CityGridDto;
import ua.com.soltetec.driver.core.api.dto.HexagonDto;
import ua.com.soltetec.driver.core.api.dto.LatLngDto;
import ua.com.soltetec.driver.core.api.dto.SectorDto;
import ua.com.soltetec.driver.core.models.ProfileByGroups;
import ua.com.soltetec.driver.core.services.IDriverSettingsService;
import ua.com.soltetec.driver.core.services.ILocationAware;
import ua.com.soltetec.driver.core.services.ListDataSource;
import ua.com.soltetec.driver.core.services.OrderService;
import ua.com.soltetec.driver.core.services.ProfileService;

public class OrderStatisticsPresenter extends BasePresenter {
    private OrderStatisticsView view;
    private OrderService statisticsService;
    private ProfileService profileService;
    private IDriverSettingsService settingsService;
    private ILocationAware locationProvider;
    /**
     * Last successful grid; while null, the next loadCityGrid counts as the first load and shows
     * the loading snackbar.
     */
    private CityGridDto cityGrid;
    private SectorDto[] sectors;
    private ListDataSource sectorService;
    private boolean cityLoading;
    private boolean sectorsLoading;
    /**
     * While true, grid responses are stored but not drawn and the refresh chain is not continued.
     */
    private boolean sectorsTabShown;

    public OrderStatisticsPresenter(
            OrderService statisticsService,
            IDriverSettingsService settingsService,
            ProfileService profileService,
            ListDataSource sectorService,
            ILocationAware locationProvider
    ) {
        this.statisticsService = statisticsService;
        this.settingsService = settingsService;
        this.profileService = profileService;
        this.sectorService = sectorService;
        this.locationProvider = locationProvider;
        // Starting with the empty view lets responses or calls before attachment do nothing
        // instead of needing null checks.
        this.view = new EmptyOrderStatisticsView();
    }

    private class EmptyOrderStatisticsView implements OrderStatisticsView {
        @Override
        public void drawSector(double[] polyline, String text) {

        }

        @Override
        public void clearSectors() {

        }

        @Override
        public void hideSnackbar() {

        }

        @Override
        public void showLoading() {

        }

        @Override
        public void showMessage(String message) {

        }

        @Override
        public void showMessageRes(int messageRes) {

        }

        @Override
        public void tintControls(int colorRes) {

        }

        @Override
        public void drawHexagon(List<LatLngDto> ll, float value, float maxValue) {

        }

        @Override
        public void cancelScheduled() {

        }

        @Override
        public void clearMap() {

        }

        @Override
        public void scheduleRefresh() {

        }

        @Override
        public void setMapColor(int colorRes) {

        }

        @Override
        public void setMapTheme(int themeRes) {

        }

        @Override
        public void setMapStartPosition(LatLngDto ll) {

        }

        @Override
        public void moveCamera(LatLngDto ll) {

        }
    }

    /**
     * Implemented by OrderStatisticsFragment and by the empty view used while no screen is
     * attached.
     */
    public interface OrderStatisticsView {
        void hideSnackbar();
        void showLoading();
        void showMessage(String message);
        void showMessageRes(int messageRes);
        void tintControls(int colorRes);
        void drawHexagon(List<LatLngDto> ll, float value, float maxValue);
        void cancelScheduled();
        void clearMap();
        void scheduleRefresh();
        void setMapColor(int colorRes);
        void setMapTheme(int themeRes);
        void setMapStartPosition(LatLngDto ll);
        void moveCamera(LatLngDto ll);
        void drawSector(double[] polyline, String text);
        void clearSectors();
    }

    private void showHexagons(CityGridDto cityGrid) {
        // A null or empty grid draws nothing and leaves the map as callers left it.
        if (cityGrid == null || cityGrid.getHexagons() == null || cityGrid.getHexagons().size() == 0) {
            return;
        }

        float maxValue = cityGrid.getHexagons().get(0).getMultiplier();
        for (HexagonDto hexagonDto : cityGrid.getHexagons()) {
            if (hexagonDto.getMultiplier() > maxValue) {
                maxValue = hexagonDto.getMultiplier();
            }
        }
        // Padding the maximum keeps every ratio below 1. With a top multiplier of 2.0, maxValue is
        // 2.3927, so that hexagon gets alpha (int)(255*2/2.3927) = 213 and one at 1.5 gets 159.
        maxValue += 0.3926991f;

        // Only hexagons with a multiplier above 1 are drawn
        for (HexagonDto hexagonDto : cityGrid.getHexagons()) {
            if (hexagonDto.getBounds() != null) {
                List<LatLngDto> ll = new ArrayList<>();
                // Index 0 of each bound becomes latitude and index 1 longitude; a bound with fewer
                // than two entries throws IndexOutOfBoundsException.
                for (List<Double> bound : hexagonDto.getBounds()) {
                    ll.add(new LatLngDto(bound.get(0), bound.get(1)));
                }
                // Multipliers of 1 or less still count toward maxValue but are not drawn.
                if (hexagonDto.getMultiplier() > 1f) {
                    view.drawHexagon(ll, hexagonDto.getMultiplier(), maxValue);
                }
            }
        }
    }

    private void showSectors(SectorDto[] sectors) {
        // Null means sectors have not loaded yet, so nothing is drawn.
        if (sectors != null) {
            for (SectorDto sectorDto : sectors) {
                view.drawSector(sectorDto.getPolyline(), sectorDto.getName());
            }
        }
    }

    private void applyMapTheme() {
        try {
            // Theme id 1 selects the night style and any other id the day style. An exception is
            // swallowed, leaving the map style unchanged.
            view.setMapTheme(settingsService.getMapTheme().id == 1 ? R.raw.mapstyle_night : R.raw.mapstyle_day);
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onErrorResource(int messageRes, boolean append) {
        // Errors are shown to the user as a snackbar message.
        view.showMessageRes(messageRes);
    }

    @Override
    public void onError(String message, boolean append) {
        view.showMessage(message);
    }

    public void setView(OrderStatisticsView view) {
        this.view = view;
        // Cancelling before scheduling keeps a re-attached view from ending up with two queued
        // refreshes.
        this.view.cancelScheduled();
        this.view.scheduleRefresh();
    }

    public void detachView() {
        // Cancel runs while the real view is still attached; after the swap, cancelScheduled would
        // reach only the empty view.
        this.view.cancelScheduled();
        this.view = new EmptyOrderStatisticsView();
    }

    void loadCityGrid() {
        ProfileByGroups.City city = profileService.getCity();
        // With no city, the method returns without rescheduling, so the refresh chain ends here.
        if (city == null) {
            return;
        }

        // A request already in flight makes refresh ticks and tab switches skip starting another.
        if (cityLoading) {
            return;
        }

        boolean firstLoad = cityGrid == null;

        cityLoading = true;
        if (firstLoad) {
            view.showLoading();
        }

        statisticsService.loadCityGrid(city.getId(), wrapCallback(data -> {
            cityLoading = false;
            view.hideSnackbar();
            // On the sectors tab the fresh grid is cached for the next hexagon visit but not drawn
            // over the sectors.
            if (sectorsTabShown) {
                if (data.success && data.data != null) {
                    cityGrid = (CityGridDto) data.data;
                }
                // Returning here skips rescheduling, so refresh stays stopped until
                // showHexagonsTab restarts it.
                return;
            }
            if (data.success && data.data != null) {

                // Clearing before drawing keeps the previous refresh's hexagons from piling up.
                view.clearMap();
                cityGrid = (CityGridDto) data.data;
                showHexagons(cityGrid);

                // clearSectors runs only on reloads, not after the first load.
                if (!firstLoad) {
                    view.clearSectors();
                }
            }

            // Reached on failure too, so a failed request is retried on the next tick.
            view.cancelScheduled();
            view.scheduleRefresh();
        }));
    }

    public void initialize() {
        applyMapTheme();
        view.setMapColor(settingsService.getMapTheme().id == 1 ? R.color.statistic_map_night : R.color.statistic_map_day);
        view.tintControls(settingsService.getMapTheme().id == 1 ? R.color.map_control_tint_night : R.color.map_control_tint_day);

        ProfileByGroups.City city = profileService.getCity();
        // Current location takes priority over the city's coordinates; with neither, no start
        // position is set.
        if (locationProvider.getLocation() != null) {
            view.setMapStartPosition(new LatLngDto(locationProvider.getLocation().getLatitude(), locationProvider.getLocation().getLongitude()));
        } else if (city != null) {
            view.setMapStartPosition(city.getLatLng());
        }

        loadCityGrid();
    }

    public void moveToUserLocation() {
        if (locationProvider.getLocation() != null) {
            view.moveCamera(new LatLngDto(locationProvider.getLocation().getLatitude(), locationProvider.getLocation().getLongitude()));
        }
    }

    public void showHexagonsTab() {
        sectorsTabShown = false;
        view.clearMap();
        // A null grid with a load in flight takes the else branch, where showHexagons(null) draws
        // nothing and the pending response draws instead.
        if (!cityLoading && cityGrid == null) {
            loadCityGrid();
        } else {
            showHexagons(cityGrid);
        }
        moveToUserLocation();
        view.cancelScheduled();
        view.scheduleRefresh();
    }

    public void showSectorsTab() {
        sectorsTabShown = true;
        view.clearMap();
        // Stopping the refresh keeps the grid timer from reloading while sectors are shown.
        view.cancelScheduled();

        // Sectors load once and are cached; a failed load leaves them null, so the next visit
        // retries.
        if (!sectorsLoading && sectors == null) {
            loadSectors();
        } else {
            showSectors(sectors);
        }

        if (locationProvider.getLocation() != null) {
            view.moveCamera(new LatLngDto(locationProvider.getLocation().getLatitude(), locationProvider.getLocation().getLongitude()));
        }
    }

    private void loadSectors() {
        ProfileByGroups.City city = profileService.getCity();
        if (city == null) {
            return;
        }

        // Cleared in the callback whatever the result, so a failure does not block later attempts.
        sectorsLoading = true;

        view.showLoading();

        sectorService.bindItem(city.getId(), wrapCallback(result -> {
            sectorsLoading = false;
            view.hideSnackbar();
            if (result.success && result.data != null) {
                sectors = (SectorDto[]) result.data;
                showSectors(sectors);
            }
        }));
    }
}

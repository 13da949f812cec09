/*
 * Runs the map for one driver order. It pins the order's places, decodes the route polylines
 * returned by the order service into point lists, and chooses which points to hand to the view's
 * drawPath based on the order status. The host calls attach to bind a view and register for bus
 * events, then resume to start drawing and fetch the route; setOrder swaps the order, and detach
 * unregisters and falls back to a do-nothing view. Drawing is gated by the active and paused
 * flags. The three bus handlers run on the main thread and redraw, refit or restyle the map.
 */
package app.route;

import org.greenrobot.eventbus.Subscribe;

import events.DataUpdateEvent;
import events.RouteUpdateEvent;
import events.MapThemeChangedEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.core.BaseOrder;
import ua.com.soltetec.driver.core.Order;
import ua.com.soltetec.driver.core.OrderStatus;
import ua.com.soltetec.driver.core.Place;
import ua.com.soltetec.driver.core.api.dto.ClientDto;
import ua.com.soltetec.driver.core.api.dto.LatLngDto;
import ua.com.soltetec.driver.core.api.dto.RouteDto;
import ua.com.soltetec.driver.core.models.ProfileByGroups;
import ua.com.soltetec.driver.core.services.IBroadcast;
import ua.com.soltetec.driver.core.services.IDriverSettingsService;
import ua.com.soltetec.driver.core.services.ILocationAware;
import ua.com.soltetec.driver.core.services.ProfileService;
import ua.com.soltetec.driver.core.services.DriverOrderService;
import ua.com.soltetec.driver.utils.PolylineDecoder;

public class MapRoutePresenter {

    private DriverOrderService orderService;
    private ProfileService cityService;
    private ILocationAware locationProvider;
    private boolean active;
    private IBroadcast eventBus;
    private RouteDto routeDto;
    /**
     * Collects the place coordinates added by drawRoute and the decoded route points added by
     * loadRoute; updateMapRoute passes it as the path in route-only mode and for statuses it does
     * not handle explicitly.
     */
    private List allPoints;
    private List routeToPickup;
    private List routeFromStart;
    private List routeToFinish;
    /**
     * True while a route request is outstanding, so resume does not start a second one; the
     * callback clears it even when the request fails.
     */
    private boolean loadingRoute;
    private IDriverSettingsService settingsService;
    /**
     * Either 17 or 15 once toggled; setOrder resets it to 17, while the focus methods read it
     * through toggleZoom.
     */
    private int zoomLevel;
    /**
     * Set by pause, suspend, pauseTracking and both focus methods, and cleared only by
     * resumeUpdates; while set, updateMapRoute does nothing, so a manual camera move is not
     * overridden.
     */
    private boolean paused;
    /**
     * Records whether the last focus went to the start, so that pressing the same target again
     * toggles the zoom instead of snapping to 17.
     */
    private boolean zoomedToStart;
    /**
     * Never null: the constructor and detach install NoOpMapView, so callbacks that fire with no
     * view attached draw nothing.
     */
    private MapView2 view;
    private boolean routeOnly;
    private Order currentOrder;

    /**
     * The lists start empty and the view starts as a no-op, so any call made before attach changes
     * state but draws nothing.
     */
    public MapRoutePresenter(DriverOrderService orderService,
                             ProfileService cityService,
                             IBroadcast eventBus,
                             IDriverSettingsService settingsService,
                             ILocationAware locationProvider) {
        this.orderService = orderService;
        this.cityService = cityService;
        this.eventBus = eventBus;
        this.locationProvider = locationProvider;
        this.settingsService = settingsService;
        allPoints = new ArrayList();
        routeToPickup = new ArrayList();
        routeFromStart = new ArrayList();
        routeToFinish = new ArrayList();
        view = new NoOpMapView();
    }

    /**
     * Appends to allPoints without clearing it; setOrder and the route-change branch of the data
     * handler replace the lists before calling this.
     */
    private void drawRoute() {
        if (currentOrder == null) return;

        // Theme id 1 selects the dark stop pins here, just as applyMapTheme uses it to pick the
        // night style.
        boolean isDarkMap = settingsService.getMapTheme().id == 1;
        List<Place> places = currentOrder.getRoute().getList();
        // With a changed route, both the original places and the changed ones are pinned, each set
        // numbered from 1. For example, three original places and two changed ones produce labels
        // 1,2,3 and 1,2, and all five coordinates go into allPoints.
        if (currentOrder.getChangeRoute() != null) {
            List<Place> changePlaces = currentOrder.getChangeRoute().getList();
            // pins of the original route, drawn with a separate drawable
            for (int i = 0; i < places.size(); i++) {
                view.addMarker(places.get(i).getLatLng(), R.drawable.ic_pin_original_route, String.valueOf(i + 1));
                allPoints.add(new LatLngDto(places.get(i).getLat(), places.get(i).getLon()));
            }

            for (int i = 0; i < changePlaces.size(); i++) {
                int pinRes;
                // The first place always gets the start pin; later ones get a stop pin that
                // matches the theme.
                if (i == 0) {
                    pinRes = R.drawable.ic_pin_start;
                } else
                    pinRes = isDarkMap ? R.drawable.ic_pin_stop_dark : R.drawable.ic_pin_stop_light;
                view.addMarker(changePlaces.get(i).getLatLng(), pinRes, String.valueOf(i + 1));
                allPoints.add(new LatLngDto(changePlaces.get(i).getLat(), changePlaces.get(i).getLon()));
            }

        } else if (!currentOrder.getFlags().hideRoute) {
            for (int i = 0; i < places.size(); i++) {
                int pinRes;
                if (i == 0) {
                    pinRes = R.drawable.ic_pin_start;
                } else
                    pinRes = isDarkMap ? R.drawable.ic_pin_stop_dark : R.drawable.ic_pin_stop_light;
                view.addMarker(places.get(i).getLatLng(), pinRes, String.valueOf(i + 1));
                allPoints.add(new LatLngDto(places.get(i).getLat(), places.get(i).getLon()));
            }
            // The client location marker is added only when the route is visible and both
            // coordinates are present.
            ClientDto clientDto = currentOrder.getClient();
            if (clientDto != null && clientDto.getLatitude() != null && clientDto.getLongitude() != null) {
                view.addClientMarker(new LatLngDto(clientDto.getLatitude(), clientDto.getLongitude()));
            }
        } else {
            // hidden route: only the pickup point is shown
            view.addMarker(places.get(0).getLatLng(), R.drawable.ic_pin_start, String.valueOf(1));
        }

        // Called from every branch. In the hidden-route branch, only the first place is pinned and
        // allPoints is left unchanged; that branch reads index 0, so the route must hold at least
        // one place.
        updateMapRoute();
    }

    private void applyMapTheme() {
        // Any exception from the settings or the view is swallowed, so a failed lookup leaves the
        // current map style in place.
        try {
            int styleRes = settingsService.getMapTheme().id == 1
                    ? R.raw.mapstyle_night
                    : R.raw.mapstyle_day;
            view.setMapTheme(styleRes);
        } catch (Exception ex) {
        }
    }

    /**
     * Replaces the lists with new instances instead of clearing them; loadingRoute, zoomLevel and
     * zoomedToStart are left as they are.
     */
    private void reset() {
        currentOrder = null;
        routeDto = null;
        allPoints = new ArrayList();
        routeToPickup = new ArrayList();
        routeFromStart = new ArrayList();
        routeToFinish = new ArrayList();
    }

    private void loadRoute() {
        if (currentOrder == null) return;
        loadingRoute = true;
        // The callback runs later, so it checks currentOrder again, because stop may have reset
        // the order while the request was pending.
        orderService.loadOrderRoute(currentOrder.getId(), response -> {
            // Existing route lines are removed on every response, including failed ones, before
            // anything new is drawn.
            view.clearRoute();
            loadingRoute = false;
            if (currentOrder != null && response.success && response.data != null) {
                routeDto = (RouteDto) response.data;
                List points;
                // For a changed route, the original routeFromA is drawn in the changed style and
                // the changed polyline is drawn as the main line and added to allPoints directly.
                // routeFromStart still holds the original points, so the visible-route step below
                // adds those as well.
                if (routeDto.changedRouteFromA != null) {
                    if (routeDto.routeFromA != null) {
                        routeFromStart = PolylineDecoder.decode(routeDto.routeFromA);
                        view.drawChangedRouteFromStart(routeFromStart);
                    }
                    points = PolylineDecoder.decode(routeDto.changedRouteFromA);
                    view.drawRouteFromStart(points);
                    allPoints.addAll(points);
                } else if (!currentOrder.getFlags().hideRoute) {
                    if (routeDto.routeFromA != null) {
                        routeFromStart = PolylineDecoder.decode(routeDto.routeFromA);
                        view.drawRouteFromStart(routeFromStart);
                    }
                }

                // The pickup leg is drawn only while the order is still heading to pickup, that
                // is, ACCEPTED or PROCESSING.
                if (routeDto.routeToA != null && currentOrder != null && (currentOrder.getStatus() == OrderStatus.PROCESSING || currentOrder.getStatus() == OrderStatus.ACCEPTED)) {
                    routeToPickup = PolylineDecoder.decode(routeDto.routeToA);
                    view.drawRouteToPickup(routeToPickup);
                }

                if (!currentOrder.getFlags().hideRoute) {
                    if (routeDto.routeToFinish != null) {
                        routeToFinish = PolylineDecoder.decode(routeDto.routeToFinish);
                        view.drawRouteToFinish(routeToFinish);
                    }
                }
                // Pickup points always join allPoints, while the start and finish legs join only
                // when the route is not hidden; each list is empty if its polyline was absent.
                allPoints.addAll(routeToPickup);
                if (!currentOrder.getFlags().hideRoute) {
                    allPoints.addAll(routeFromStart);
                    allPoints.addAll(routeToFinish);
                }
                updateMapRoute();
            }
        });
    }

    private void updateMapRoute() {
        // All three conditions must pass: resume must have set active, nothing may have paused
        // tracking, and an order must be set.
        if (!active || paused || currentOrder == null) return;

        // Route-only mode ignores the status and always fits the whole accumulated route.
        if (routeOnly) {
            if (allPoints.size() > 0) {
                view.drawPath(allPoints);
            }
            return;
        }

        switch (currentOrder.getStatus()) {
            case ACCEPTED:
            case PROCESSING:
                // Heading to pickup, the path is the pickup point plus the current fix when it is
                // fresh; otherwise it is the pickup point plus the decoded pickup route. For
                // example, with a fresh fix the path has 2 points, and with a stale one it has 1 +
                // N, where N is the length of routeToPickup.
                List coordinates = new ArrayList<>();
                coordinates.add(currentOrder.getRoute().getPlace1().getLatLng());
                if (locationProvider.getLocation() != null && locationProvider.isLatestCoordinates()) {
                    coordinates.add(new LatLngDto(locationProvider.getLocation().getLatitude(), locationProvider.getLocation().getLongitude()));
                } else {
                    coordinates.addAll(routeToPickup);
                }
                if (coordinates.size() > 0) {
                    view.drawPath(coordinates);
                }
                break;
            // At pickup, the path joins the pickup point, the driver's fresh fix if any, and the
            // client's position if both coordinates are present.
            case ARRIVED:
                coordinates = new ArrayList<>();
                coordinates.add(currentOrder.getRoute().getPlace1().getLatLng());
                if (locationProvider.getLocation() != null && locationProvider.isLatestCoordinates()) {
                    coordinates.add(new LatLngDto(locationProvider.getLocation().getLatitude(), locationProvider.getLocation().getLongitude()));
                }
                ClientDto clientDto = currentOrder.getClient();
                if (clientDto != null && clientDto.getLatitude() != null && clientDto.getLongitude() != null) {
                    coordinates.add(new LatLngDto(clientDto.getLatitude(), clientDto.getLongitude()));
                }
                if (coordinates.size() > 0) {
                    view.drawPath(coordinates);
                }
                break;
            // On the trip, the path lists places 2 to 5 in order, skipping null ones, but places 3
            // to 5 are only looked at when place 2 exists. For example, with place 2 and place 4
            // set and place 3 null, it starts [p2, p4]. Without place 2, it falls back to place 1.
            case IN_PROGRESS:
                coordinates = new ArrayList<>();
                if (currentOrder.getRoute().getPlace2() != null) {
                    coordinates.add(currentOrder.getRoute().getPlace2().getLatLng());
                    if (currentOrder.getRoute().getPlace3() != null) {
                        coordinates.add(currentOrder.getRoute().getPlace3().getLatLng());
                    }
                    if (currentOrder.getRoute().getPlace4() != null) {
                        coordinates.add(currentOrder.getRoute().getPlace4().getLatLng());
                    }
                    if (currentOrder.getRoute().getPlace5() != null) {
                        coordinates.add(currentOrder.getRoute().getPlace5().getLatLng());
                    }
                } else {
                    coordinates.add(currentOrder.getRoute().getPlace1().getLatLng());
                }
                if (locationProvider.getLocation() != null && locationProvider.isLatestCoordinates()) {
                    coordinates.add(new LatLngDto(locationProvider.getLocation().getLatitude(), locationProvider.getLocation().getLongitude()));
                } else {
                    coordinates.add(currentOrder.getRoute().getPlace1().getLatLng());
                    coordinates.addAll(routeFromStart);
                }
                if (coordinates.size() > 0) {
                    view.drawPath(coordinates);
                }
                break;
            // Any other status, for example COMPLETED, fits the whole accumulated route.
            default:
                if (allPoints.size() > 0) {
                    view.drawPath(allPoints);
                }
        }
    }

    /**
     * Registering here is what lets the three bus handlers run; it returns this so calls can be
     * chained.
     */
    public MapRoutePresenter attach(MapView2 mapView, boolean routeOnly) {
        view = mapView;
        this.routeOnly = routeOnly;
        eventBus.register(this);
        return this;
    }

    /**
     * Clears the drawing and the order state but keeps the view and the bus registration; nothing
     * is drawn again until setOrder supplies an order.
     */
    public void stop() {
        view.clearRoute();
        view.clearMarkers();
        reset();
    }

    /**
     * Clears the view before replacing it with the no-op view, so a route callback that lands
     * afterwards draws nothing.
     */
    public MapRoutePresenter detach() {
        view.clearMarkers();
        view.clearRoute();
        eventBus.unregister(this);
        view = new NoOpMapView();
        return this;
    }

    /**
     * 17 becomes 15, and any other value becomes 17. For example, the initial 0 gives 17 on the
     * first call.
     */
    public int toggleZoom() {
        if (zoomLevel == 17) {
            zoomLevel = 15;
        } else {
            zoomLevel = 17;
        }
        return zoomLevel;
    }

    /**
     * Unlike suspend, this also tells the view to stop following; pauseTracking instead shows the
     * idle state.
     */
    public void pause() {
        paused = true;
        view.stopFollowing();
    }

    /**
     * Sets active but does not clear paused. The route is fetched only when none is cached and no
     * request is in flight.
     */
    public void resume() {
        active = true;
        drawRoute();

        if (!loadingRoute && routeDto == null) {
            loadRoute();
        }
    }

    /**
     * Applies the map style first; the start position is set only when the profile has a city.
     */
    public void centerOnCity() {
        applyMapTheme();
        ProfileByGroups.City city = cityService.getCity();
        if (city != null) {
            view.setMapStartPosition(city.getLatLng());
        }
    }

    public void suspend() {
        paused = true;
    }

    public void pauseTracking() {
        paused = true;
        view.showIdle();
    }

    /**
     * When not active, the order is only stored and resume draws it later; the zoom goes back to
     * 17 either way.
     */
    public void setOrder(Order order) {
        zoomLevel = 17;
        reset();
        currentOrder = order;
        if (active) {
            view.clearMarkers();
            drawRoute();
            loadRoute();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DataUpdateEvent event) {
        // The order is re-read from the service by id; a null result keeps the order that was
        // already held.
        if (currentOrder == null) return;

        Order order = orderService.getOrderById(currentOrder.getId());
        BaseOrder lastOrder = currentOrder;
        if (order != null) {
            currentOrder = order;

            ClientDto clientDto = currentOrder.getClient();

            // Once the driver has reached pickup or gone past it, the pickup line and the driver
            // marker are removed.
            if (currentOrder.getStatus() == OrderStatus.ARRIVED
                    || currentOrder.getStatus() == OrderStatus.IN_PROGRESS
                    || currentOrder.getStatus() == OrderStatus.COMPLETED) {
                view.clearPickupRoute();
                view.hideDriverMarker();
            }

            if (clientDto != null && clientDto.getLatitude() != null && clientDto.getLongitude() != null) {
                view.addClientMarker(new LatLngDto(clientDto.getLatitude(), clientDto.getLongitude()));
            } else {
                view.clearClientMarker();
            }

            // A route counts as changed only when both routes are non-null and compareRoute
            // returns false. In that case the same fields as reset are cleared, except the order,
            // and the order is redrawn and its route fetched again; otherwise only the path is
            // refit.
            if (lastOrder.getRoute() != null && currentOrder.getRoute() != null
                    && !lastOrder.getRoute().compareRoute(currentOrder.getRoute())) {
                routeDto = null;
                allPoints = new ArrayList();
                routeToPickup = new ArrayList();
                routeFromStart = new ArrayList();
                routeToFinish = new ArrayList();
                view.clearMarkers();
                drawRoute();
                loadRoute();
            } else updateMapRoute();
        }
    }

    public void resumeUpdates() {
        paused = false;
        updateMapRoute();
    }

    /**
     * The first focus on the start uses zoom 17; repeated presses go through toggleZoom, so a
     * zoomLevel of 17 gives 15 and then 17 again. Setting paused keeps automatic fitting from
     * moving the camera back.
     */
    public void focusStart() {
        paused = true;
        if (currentOrder != null) {
            if (zoomedToStart) {
                view.moveCameraTo(currentOrder.getRoute().getPlace1().getLatLng(), toggleZoom());
            } else {
                view.moveCameraTo(currentOrder.getRoute().getPlace1().getLatLng(), 17);
            }
        }
        zoomedToStart = true;
    }

    /**
     * Mirrors focusStart: coming from the start, it snaps to 17, and repeated presses toggle. A
     * null last place means no camera move, but the flag is still cleared.
     */
    public void focusFinish() {
        paused = true;
        if (currentOrder != null) {
            Place finish = currentOrder.getRoute().getLastPlace();
            if (finish != null) {
                if (zoomedToStart) {
                    view.moveCameraTo(finish.getLatLng(), 17);
                } else {
                    view.moveCameraTo(finish.getLatLng(), toggleZoom());
                }
            }
        }
        zoomedToStart = false;
    }

    /**
     * Refits the path with the latest location, subject to the same checks as every other call to
     * updateMapRoute.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RouteUpdateEvent event) {
        updateMapRoute();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MapThemeChangedEvent event) {
        applyMapTheme();
    }




    /**
     * Every method is empty; it stands in for the map whenever no real view is attached.
     */
    private class NoOpMapView implements MapView2 {
        @Override
        public void stopFollowing() {
        }

        @Override
        public void drawChangedRouteFromStart(List points) {
        }

        @Override
        public void clearMarkers() {
        }

        @Override
        public void clearRoute() {
        }

        @Override
        public void addClientMarker(LatLngDto latLng) {
        }

        @Override
        public void moveCameraTo(LatLngDto latLng, int zoom) {
        }

        @Override
        public void drawRouteToFinish(List points) {
        }

        @Override
        public void showIdle() {
        }

        @Override
        public void setMapStartPosition(LatLngDto latLng) {
        }

        @Override
        public void setMapTheme(int styleResId) {
        }

        @Override
        public void drawRouteToPickup(List points) {
        }

        @Override
        public void clearPickupRoute() {
        }

        @Override
        public void drawPath(List points) {
        }

        @Override
        public void hideDriverMarker() {
        }

        @Override
        public void addMarker(LatLngDto latLngDto, int icon, String index) {
        }

        @Override
        public void clearClientMarker() {
        }

        @Override
        public void drawRouteFromStart(List points) {
        }
    }

    /**
     * Implemented by the map screen; the presenter calls it only from the main thread or from the
     * route-load callback.
     */
    public interface MapView2 {
        void stopFollowing();

        void drawChangedRouteFromStart(List points);

        void clearMarkers();

        void clearRoute();

        void addClientMarker(LatLngDto latLng);

        void moveCameraTo(LatLngDto latLng, int zoom);

        void drawRouteToFinish(List points);

        void showIdle();

        void setMapStartPosition(LatLngDto latLng);

        void setMapTheme(int styleResId);

        void drawRouteToPickup(List points);

        void clearPickupRoute();

        void drawPath(List points);

        void hideDriverMarker();

        void addMarker(LatLngDto latLngDto, int icon, String index);

        void clearClientMarker();

        void drawRouteFromStart(List points);
    }

}

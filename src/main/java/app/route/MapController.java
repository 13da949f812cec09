/*
 * Map view that draws route lines, endpoint dots, a client marker and labelled pins on the map
 * held by BaseMapView, driven by MapRoutePresenter through MapView2. attach must run before the
 * map is used, since map-ready, camera-change and touch-down callbacks all call the presenter. A
 * touch-down on the overlay container suspends the presenter and the next camera change resumes
 * it. Finish-route dots are kept in markers so hideDriverMarker can remove them with the overlay
 * lines; other pins and lines leave the map only through clearMarkers.
 */
package app.route;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.core.api.dto.LatLngDto;
import ua.com.soltetec.driver.ui.view.BaseMapView;
import ua.com.soltetec.driver.utils.DimensionUtils;
import ua.com.soltetec.driver.utils.ThemeAttrs;

import app.mapmodel.MarkerWrapper;
import app.maps.CameraUpdates;

public class MapController extends BaseMapView implements MapRoutePresenter.MapView2 {

    // Notifies the presenter when the user starts touching the map.
    private class MarkerContainer extends FrameLayout {

        public MarkerContainer(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Returning false without passing the event on lets the parent offer the
                    // gesture to the views below, such as the map, and this container then gets no
                    // more events of that gesture.
                    presenter.suspend();
                    return false;
                default:
                    return super.dispatchTouchEvent(ev);
            }
        }
    }

    /**
     * Null until attach sets it; every presenter call in this class needs attach to have run
     * first.
     */
    private MapRoutePresenter presenter;
    
    /**
     * Pickup route lines; clearPickupRoute removes them but keeps the builder.
     */
    private BaseMapView.RouteLineBuilder routeLine;
    /**
     * Finish-route lines; drawRouteFromStart and drawChangedRouteFromStart keep no builder, so
     * their lines only go when the whole map is cleared.
     */
    private BaseMapView.DoubleRouteLineBuilder routeOverlay;
    /**
     * Holds only the endpoint dots from drawRouteToFinish, two per call.
     */
    private List markers = new LinkedList();
    private MarkerWrapper selectedMarker;

    /**
     * The no-argument Handler binds to the looper of the thread running the constructor;
     * clearRoute drops all its pending work.
     */
    private Handler handler;

    public MapController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Added as a child above the map so its touch override sees each touch-down.
        addView(new MarkerContainer(getContext()));

        handler = new Handler();
    }

    @Override
    protected void onMapReady() {
        presenter.centerOnCity();
    }

    @Override
    public void onLowMemory() {
        // Pending handler work is dropped before the base class handles low memory.
        clearRoute();
        super.onLowMemory();
    }

    @Override
    protected void onCameraChanged() {
        // Pairs with the suspend call made on touch-down.
        this.presenter.resume();
    }

    @Override
    public void clearRoute() {
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void addClientMarker(LatLngDto point) {
        if (map != null) {
            // Clearing first keeps at most one client marker on the map.
            clearClientMarker();
            selectedMarker = map.addMarker(new MarkerOptions()
                    .position(point.getLatLng())
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_client)));
        }
    }

    @Override
    public void moveCameraTo(LatLngDto point, int zoom) {
        if (map != null) {
            map.animateCamera(CameraUpdates.newCameraPosition(new CameraPosition.Builder()
                    .target(point.getLatLng())
                    .zoom(zoom)
                    .build()));
        }
    }

    @Override
    public void drawRouteToFinish(List routePoints) {
        if (map != null) {
            routeOverlay = new BaseMapView.DoubleRouteLineBuilder(
                    getContext(),
                    R.color.route_line,
                    R.color.route_line_outline,
                    map,
                    routePoints);
            // routePoints must hold at least one point, since get(0) runs without a size check;
            // with one point both dots land on the same spot.
            markers.add(createMarker(
                    ((LatLngDto)routePoints.get(0)).getLatLng(),
                    R.drawable.map_dot_finish_route));
            markers.add(createMarker(
                    ((LatLngDto)routePoints.get(routePoints.size() - 1)).getLatLng(),
                    R.drawable.map_dot_finish_route));
        }
    }

    @Override
    public void showIdle() {
        if (map != null) {
            // Adds half a step to the value read from map.getCameraPosition().zoom; stopFollowing subtracts the same
            // amount.
            map.animateCamera(CameraUpdates.zoomTo(map.getCameraPosition().zoom + 0.5f));
        }
    }

    @Override
    public void setMapStartPosition(LatLngDto pos) {
        if (map != null && pos != null) {
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(pos.getLatLng())
                    .bearing(map.getCameraPosition().bearing)
                    .zoom(10)
                    .build();
            // Jumps without animation to zoom 10 while keeping the current bearing.
            map.moveCamera(CameraUpdates.newCameraPosition(cameraPosition));
        }
    }

    public void attach(MapRoutePresenter presenter, boolean animated) {
        // Calls the base attach hook directly, then sets presenter before presenter.attach so
        // callbacks fired during it already find it.
        super.onAttachedToWindow();
        this.presenter = presenter;
        presenter.attach(this, animated);
    }

    public void detach() {
        // Presenter detaches first, then the base detach hook runs.
        presenter.detach();
        super.onDetachedFromWindow();
    }

    /**
     * Stops the map's updates while the screen is stopped.
     */
    public void stopUpdates() {
        onStop();
    }

    /**
     * Lets go of the presenter when the screen is destroyed.
     */
    public void release() {
        detach();
    }

    @Override
    public void drawRouteToPickup(List routePoints) {
        if (map != null) {
            routeLine = new BaseMapView.RouteLineBuilder(
                    getContext(),
                    ThemeAttrs.resolveAttrDataWithMode(getContext(), R.attr.pickup_route_color, false),
                    map,
                    routePoints);
        }
    }

    @Override
    public void clearPickupRoute() {
        if (routeLine != null) {
            routeLine.removeLines();
        }
    }

    @Override
    public void drawPath(List points) {
        // Empty lists are skipped because LatLngBounds.Builder.build throws IllegalStateException
        // when no point was included.
        if (map != null && points.size() > 0) {
            LatLngBounds.Builder boundsCreator = new LatLngBounds.Builder();
            for (LatLngDto routePoint : (List<LatLngDto>) points) {
                boundsCreator.include(routePoint.getLatLng());
            }
            // Padding 0 lets the outermost points sit on the view's edges.
            map.animateCamera(CameraUpdates.newLatLngBounds(boundsCreator.build(), 0));
        }
    }

    @Override
    public void hideDriverMarker() {
        // Nothing happens until drawRouteToFinish has set routeOverlay; the field is not reset, so
        // later calls repeat removeLines on the same builder.
        if (routeOverlay != null) {
            routeOverlay.removeLines();
            // Each dot is removed from the map and then from the list, leaving markers empty.
            ListIterator iterator = markers.listIterator();
            while (iterator.hasNext()) {
                ((MarkerWrapper)(iterator.next())).remove();
                iterator.remove();
            }
        }
    }

    @Override
    public void addMarker(LatLngDto pos, int icon, String label) {
        if (map != null) {
            Bitmap markerBitmap = createLabelBitmap(icon, label);
            MarkerOptions markerOptions = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromBitmap(markerBitmap))
                    .draggable(false)
                    .flat(false)
                    .position(pos.getLatLng());
            // The marker is not kept, so only clearMarkers takes it off the map.
            map.addMarker(markerOptions);
        }
    }

    @Override
    public void clearMarkers() {
        // The numbered pins are not kept one by one, so the whole map is cleared; the route lines
        // go too and come back when the route is drawn again.
        clearMap();
        // References are dropped because clearMap has already taken these markers off the map.
        markers.clear();
        selectedMarker = null;
    }

    @Override
    public void clearClientMarker() {
        if (selectedMarker != null) {
            selectedMarker.remove();
        }
    }

    @Override
    public void drawRouteFromStart(List routePoints) {
        if (map != null && routePoints.size() > 0) {
            // Both colours resolve from the same attribute, so line and outline share one colour.
            new BaseMapView.DoubleRouteLineBuilder(
                    getContext(),
                    ThemeAttrs.resolveAttrDataWithMode(getContext(), R.attr.route_color, false),
                    ThemeAttrs.resolveAttrDataWithMode(getContext(), R.attr.route_color, false),
                    map,
                    routePoints);
            createMarker(
                    ((LatLngDto)routePoints.get(0)).getLatLng(),
                    R.drawable.map_dot_route);
            createMarker(
                    ((LatLngDto)routePoints.get(routePoints.size() - 1)).getLatLng(),
                    R.drawable.map_dot_route);
        }
    }

    @Override
    public void drawChangedRouteFromStart(List routePoints) {
        if (map != null && routePoints.size() > 0) {
            new BaseMapView.DoubleRouteLineBuilder(
                    getContext(),
                    R.color.route_changed,
                    R.color.route_changed,
                    map,
                    routePoints);
            createMarker(
                    ((LatLngDto)routePoints.get(0)).getLatLng(),
                    R.drawable.map_dot_changed_route);
            createMarker(
                    ((LatLngDto)routePoints.get(routePoints.size() - 1)).getLatLng(),
                    R.drawable.map_dot_changed_route);
        }
    }

    @Override
    public void stopFollowing() {
        if (map != null) {
            // Mirrors showIdle; for example, zoom 14.5 animates back to 14.
            map.animateCamera(CameraUpdates.zoomTo(map.getCameraPosition().zoom - 0.5f));
        }
    }

    private MarkerWrapper createMarker(LatLng pos, int markerIcon) {
        MarkerOptions opt = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(createDotBitmap(markerIcon)))
                .anchor(0.5f, 0.5f)
                .position(pos);
        // Needs a non-null map; every caller checks it first.
        return map.addMarker(opt);
    }

    private Bitmap createLabelBitmap(int iconRef, String text) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View icon = inflater.inflate(R.layout.map_label_marker, null, false);
        ImageView markerIcon = (ImageView) icon.findViewById(R.id.marker_icon);
        TextView markerText = (TextView) icon.findViewById(R.id.marker_text);
        markerIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), iconRef));
        markerText.setText(text);
        icon.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Bitmap bitmap = Bitmap.createBitmap(
                icon.getMeasuredWidth(),
                icon.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Layout gives the inflated view and its children their positions; without it the draw
        // below would render nothing.
        icon.layout(0, 0, icon.getMeasuredWidth(), icon.getMeasuredHeight());
        icon.draw(canvas);
        return bitmap;
    }

    private Bitmap createDotBitmap(int drawable) {
        Drawable dot = ContextCompat.getDrawable(getContext(), drawable);
        // A square of 4 dp converted to pixels; the drawable is scaled to fill it.
        int dotSize = DimensionUtils.dpToPx(4);
        Bitmap bitmap = Bitmap.createBitmap(dotSize, dotSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        dot.setBounds(0, 0, dotSize, dotSize);
        dot.draw(canvas);
        return bitmap;
    }
}

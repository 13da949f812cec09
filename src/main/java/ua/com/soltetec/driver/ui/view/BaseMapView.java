/*
 * Hosts a map inside a FrameLayout and passes the host's lifecycle calls (create, start, resume,
 * pause, stop, destroy, save state, low memory) on to the inner map view. onCreate asks for the
 * map asynchronously. When it arrives, the callback sets padding, UI controls, zoom limit, traffic
 * and location source, then calls the subclass hook onMapReady. Until then, and again after
 * onDestroy, map is null, and calls that need it are skipped. The view is also the map's location
 * source: it passes the map's listener to the StatusNotifier held in mapController. The nested
 * builders draw a route as polylines and remove them later.
 */
package ua.com.soltetec.driver.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Dash;
import com.google.android.gms.maps.model.Gap;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import app.maps.CameraUpdates;
import app.maps.LocationSource;
import app.maps.MapWrapper;
import app.ui.binding.MapBinding;

import location.StatusNotifier;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import app.mapmodel.PolylineWrapper;

import ua.com.soltetec.driver.DriverApplication;
import ua.com.soltetec.driver.core.api.dto.LatLngDto;
import ua.com.soltetec.driver.utils.DimensionUtils;
import ua.com.soltetec.driver.utils.PermissionUtils;

public abstract class BaseMapView extends FrameLayout implements LocationSource {

	/**
	 * Package-private so MapViewBinder can assign it; activate and deactivate dereference it, so
	 * it must be set before the map calls them.
	 */
	StatusNotifier mapController;
	/**
	 * Null until the getMapAsync callback runs and again after onDestroy; every method that uses
	 * it checks for null first.
	 */
	protected MapWrapper map;
	private MapBinding binding;

	/**
	 * Stored in pixels so they can be reapplied whenever one side changes or the map becomes
	 * available.
	 */
	private int leftPadding, topPadding, rightPadding, bottomPadding;
	/**
	 * The listener handed over by the map in activate, kept so deactivate can unregister that same
	 * instance.
	 */
	private OnLocationChangedListener2 callback;

	public BaseMapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void applyPadding() {
		if (map != null) {
			map.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
		}
	}

	/**
	 * Inflating with attachToParent true adds the map layout as a child of this view; injection
	 * runs afterwards.
	 */
	private void init() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		binding = MapBinding.inflate(inflater, this, true);
		DriverApplication.getAppComponent().injectOrderView(this);
	}

	/**
	 * Must be called from the host's onCreate before the other lifecycle methods; map stays null
	 * until the asynchronous callback below fires.
	 */
	public void onCreate(Bundle savedInstanceState) {
		binding.mapView.onCreate(savedInstanceState);
		binding.mapView.getMapAsync(mapWrapper -> {
			map = mapWrapper;
			// Runs inside the callback, so it replaces any padding set through setBottomPadding
			// before the map was ready.
			setDefaultPadding();
			// Gives subclasses a first onCameraChanged call once the map has finished loading.
			map.setOnMapLoadedCallback(this::onCameraChanged);
			map.getUiSettings().setMyLocationButtonEnabled(false);
			map.getUiSettings().setMapToolbarEnabled(false);
			map.setMaxZoomPreference(20.0F);
			// The traffic layer is turned on only when fine location permission has already been
			// granted.
			map.setTrafficEnabled(PermissionUtils.hasPermission(getContext(), "android.permission.ACCESS_FINE_LOCATION"));
			// Registering this view makes the map call activate and deactivate, which connect the
			// map to mapController.
			map.setLocationSource(this);
			// Called last, so subclasses see a map that is fully configured.
			onMapReady();
		});
	}

	protected abstract void onMapReady();

	protected abstract void onCameraChanged();

	public void onDestroy() {
		binding.mapView.onDestroy();
		// Clearing the reference turns later padding, clear, theme and camera calls into no-ops.
		map = null;
	}

	public void onResume() {
		binding.mapView.onResume();
	}

	public void onStart() {
		binding.mapView.onStart();
	}

	public void onStop() {
		binding.mapView.onStop();
	}

	public void onSaveInstanceState(Bundle outState) {
		binding.mapView.onSaveInstanceState(outState);
	}

	public void onPause() {
		binding.mapView.onPause();
	}

	public void onLowMemory() {
		binding.mapView.onLowMemory();
	}

	public void clearMap() {
		if (map != null) {
			map.clear();
		}
	}

	/**
	 * Sets 16dp on the sides and 48dp at the top and bottom, converted to pixels, and applies them
	 * at once if the map exists.
	 */
	public void setDefaultPadding() {
		leftPadding = DimensionUtils.dpToPx(16);
		topPadding = DimensionUtils.dpToPx(48);
		rightPadding = DimensionUtils.dpToPx(16);
		bottomPadding = DimensionUtils.dpToPx(48);

		applyPadding();
	}

	/**
	 * Takes pixels, not dp; the other three sides keep their stored values.
	 */
	public void setBottomPadding(int padding) {
		bottomPadding = padding;
		applyPadding();
	}

	/**
	 * Animates to the point at a fixed zoom of 10 and keeps the current bearing; it does nothing
	 * if the map or the point is null.
	 */
	public void setMapStartPosition(LatLngDto latLng) {
		if (map == null || latLng == null)
			return;
		CameraPosition position = new CameraPosition.Builder().target(latLng.getLatLng())
				.bearing(map.getCameraPosition().bearing).zoom(10.0F).build();
		map.animateCamera(CameraUpdates.newCameraPosition(position));
	}

	/**
	 * Takes a raw resource holding a style definition; a call made before the map is ready is
	 * dropped and not applied later.
	 */
	public void setMapTheme(int res) {
		if (map != null) {
			map.setMapStyle(MapStyleOptions.loadRawResourceStyle(getContext(), res));
		}
	}

	@Override
	public void deactivate() {
		mapController.removeListener(callback);
		callback = null;
	}

	@Override
	public void activate(OnLocationChangedListener2 onLocationChangedListener) {
		callback = onLocationChangedListener;
		mapController.addListener(callback);
	}

	public static class RouteLineBuilder {

		private final List<PolylineWrapper> polylines = new LinkedList<>();

		public RouteLineBuilder(Context context, int lineColor, MapWrapper map, List<LatLngDto> routePoints) {

			final PolylineOptions line = new PolylineOptions().width(DimensionUtils.dpToPx(3)).color((ContextCompat.getColor(context, lineColor))).geodesic(true);
			line.pattern(Arrays.asList(new Dash(DimensionUtils.dpToPx(10)), new Gap(DimensionUtils.dpToPx(6))));
			for (LatLngDto point : routePoints) {
				line.add(point.getLatLng());
			}
			polylines.add(map.addPolyline(line));
		}

		/**
		 * Removes each polyline from the map and from the list, so a second call does nothing.
		 */
		public void removeLines() {

			for (ListIterator<PolylineWrapper> iterator = polylines.listIterator(); iterator.hasNext(); ) {
				PolylineWrapper line = iterator.next();
				line.remove();
				iterator.remove();
			}
		}
	}

	/**
	 * Draws two solid geodesic polylines through the same points: first a 5dp line in
	 * splitLineColor, then a 4dp line in lineColor.
	 */
	public static class DoubleRouteLineBuilder {

		private final List<PolylineWrapper> polylines = new LinkedList<>();

		public DoubleRouteLineBuilder(Context context, int lineColor, int splitLineColor, MapWrapper map, List<LatLngDto> routePoints) {

			PolylineOptions line = createPolylineOptions(context, DimensionUtils.dpToPx(4), lineColor);
			PolylineOptions splitLine = createPolylineOptions(context, DimensionUtils.dpToPx(5), splitLineColor);

			for (LatLngDto point : routePoints) {
				line.add(point.getLatLng());
				splitLine.add(point.getLatLng());
			}
			PolylineWrapper fatAndSplitLine = map.addPolyline(splitLine);
			polylines.add(fatAndSplitLine);
			PolylineWrapper thinLine = map.addPolyline(line);
			polylines.add(thinLine);
		}

		/**
		 * Both colors are resource ids, resolved through the context; no dash pattern is set, so
		 * the lines are solid.
		 */
		private PolylineOptions createPolylineOptions(Context context, float lineWidth, int color) {
			return new PolylineOptions().width(lineWidth).color((ContextCompat.getColor(context, color))).geodesic(true);
		}

		public void removeLines() {

			for (ListIterator<PolylineWrapper> iterator = polylines.listIterator(); iterator.hasNext(); ) {
				PolylineWrapper line = iterator.next();
				line.remove();
				iterator.remove();
			}
		}
	}
}

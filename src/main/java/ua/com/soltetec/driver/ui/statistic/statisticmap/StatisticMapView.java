/*
 * Draws statistic shapes on a map and labels each one with a marker at the center of the shape's
 * bounding box. Each drawPolygon or drawPolyline call adds the shape and a hidden label marker,
 * and keeps that marker in one of two lists. Once the map is ready, a camera-idle listener shows
 * every stored label when zoom is above 12 and hides them otherwise, so labels appear only when
 * zoomed in. clearMap resets both lists and the map together. The two drawing methods do nothing
 * while there is no map, so callers should draw after the ready callback.
 */
package ua.com.soltetec.driver.ui.statistic.statisticmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.maps.CameraUpdates;
import app.maps.MapWrapper;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.core.api.dto.LatLngDto;
import ua.com.soltetec.driver.ui.view.BaseMapView;
import ua.com.soltetec.driver.utils.DimensionUtils;
import ua.com.soltetec.driver.utils.ThemeAttrs;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import app.mapmodel.MarkerWrapper;

public class StatisticMapView extends BaseMapView {

	/**
	 * Called once from onMapReady, so a listener set after that call never hears about that event.
	 */
	private MapReadyListener mapReadyListener;
	/**
	 * Center-label markers created by drawPolyline, kept so the camera-idle listener can toggle
	 * them; this raw list holds MarkerWrapper entries.
	 */
	private List polylineMarkers = new ArrayList<>();
	/**
	 * Center-label markers created by drawPolygon, toggled together with the polyline labels.
	 */
	private List polygonMarkers = new ArrayList<>();

	public StatisticMapView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public StatisticMapView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Applies one visibility to both label lists and skips any null entries.
	 */
	private void setMarkersVisibility(boolean visible) {
		for (Iterator it = polylineMarkers.iterator(); it.hasNext();) {
			MarkerWrapper marker = (MarkerWrapper) it.next();
			if (marker != null) {
				marker.setVisible(visible);
			}
		}

		for (Iterator it = polygonMarkers.iterator(); it.hasNext();) {
			MarkerWrapper marker = (MarkerWrapper) it.next();
			if (marker != null) {
				marker.setVisible(visible);
			}
		}
	}

	@Override
	protected void onMapReady() {
		// Installed only once the map is ready and runs each time the camera settles; the test is
		// strictly greater, so zoom 12.0 hides labels and 12.5 shows them.
		map.setOnCameraIdleListener(() -> {
			boolean visible = map.getCameraPosition().zoom > 12f;
			setMarkersVisibility(visible);
		});

		// The idle listener is already in place, so labels drawn from this callback are toggled on
		// the next camera stop.
		if (mapReadyListener != null) {
			mapReadyListener.onMapReady();
		}
	}

	@Override
	protected void onCameraChanged() {

	}

	@Override
	public void clearMap() {
		// The lists are reset even when there is no map yet; map.clear() below removes the markers
		// that the old lists held.
		polylineMarkers = new ArrayList<>();
		polygonMarkers = new ArrayList<>();
		if (map != null) {
			map.clear();
		}
	}

	public void drawPolygon(List<LatLngDto> coordinates,
							int fillColor,
							float strokeWidth,
							int strokeColor,
							float weight) {
		// Before the map is ready the shape is dropped, not queued.
		if (map == null) {
			return;
		}
		PolygonOptions polygonOptions = new PolygonOptions()
				.strokeWidth(strokeWidth)
				.strokeColor(fillColor)
				.fillColor(strokeColor)
				.clickable(false);
		// The center of these bounds places the label; coordinates needs at least one point,
		// because LatLngBounds.Builder.build() throws IllegalStateException when nothing was
		// included.
		LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
		for (LatLngDto coordinate : coordinates) {
			polygonOptions.add(new LatLng(coordinate.latitude,
					coordinate.longitude));
			boundsBuilder.include(coordinate.getLatLng());
		}

		// The label starts hidden and appears only after the next camera stop at zoom above 12;
		// its text is String.valueOf(weight), so 3f shows as "3.0".
		MarkerOptions markerOptions = new MarkerOptions()
				.position(boundsBuilder.build().getCenter())
				.anchor(.5f, .5f)
				.visible(false)
				.icon(createBubbleIcon(String.valueOf(weight), fillColor));
		polygonMarkers.add(map.addMarker(markerOptions));
		map.addPolygon(polygonOptions);
	}

	public void moveCamera(LatLngDto position, int zoom) {
		map.moveCamera(CameraUpdates.newCameraPosition(new CameraPosition.Builder()
				.target(position.getLatLng())
				.zoom(zoom)
				.build()));
	}

	public void drawPolyline(double[] coordinates, int color, float width, String orderCount) {
		if (map == null) {
			return;
		}
		PolylineOptions polylineOptions = new PolylineOptions()
				.width(width)
				.color(color)
				.geodesic(true);
		LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
		// coordinates is a flat array of latitude, longitude pairs, so {50.45, 30.52, 50.46,
		// 30.53} gives two points; the length must be even and at least two.
		for (int i = 0; i < coordinates.length; i += 2) {
			LatLng coordinate = new LatLng(coordinates[i],
					coordinates[i + 1]);
			polylineOptions.add(coordinate);
			boundsBuilder.include(coordinate);
		}
		// Same hidden center label as for polygons, but a plain text icon in the line color.
		MarkerOptions markerOptions = new MarkerOptions()
				.position(boundsBuilder.build().getCenter())
				.anchor(.5f, .5f)
				.visible(false)
				.icon(createTextIcon(orderCount, color));
		polylineMarkers.add(map.addMarker(markerOptions));
		map.addPolyline(polylineOptions);
	}

	/**
	 * Builds a 36 by 24 dp rounded badge: the full shape in on_accent_color, then the same shape
	 * inset by 1 dp in fillColor, leaving a 1 dp on_accent ring, with bold 14 dp on_accent text
	 * centered on top.
	 */
	public BitmapDescriptor createBubbleIcon(String orderCount, int fillColor) {
		int width = DimensionUtils.dp(36);
		int height = DimensionUtils.dp(24);
		int triangleHeight = DimensionUtils.dp(4);
		int borderWidth = DimensionUtils.dp(1);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint();
		paint.setColor(ThemeAttrs.resolveAttrData(getContext(), R.attr.on_accent_color));
		// Eight values give the x and y radius for each of the four corners, all equal to
		// triangleHeight (4 dp).
		float[] radii = {(float) triangleHeight, (float) triangleHeight,
			(float) triangleHeight, (float) triangleHeight,
			(float) triangleHeight, (float) triangleHeight,
			(float) triangleHeight, (float) triangleHeight};
		Path bubblePath = new Path();
		bubblePath.addRoundRect(new RectF(0f, 0f, (float) width, (float) height),
				radii,
				Path.Direction.CW);
		canvas.drawPath(bubblePath, paint);

		Paint bubbleBorderPaint = new Paint();
		Path bubbleBorderPath = new Path();
		bubbleBorderPaint.setColor(fillColor);
		bubbleBorderPath.addRoundRect(new RectF((float) borderWidth, (float) borderWidth,
						(float) (width - borderWidth), (float) (height - borderWidth)),
				radii,
				Path.Direction.CW);
		canvas.drawPath(bubbleBorderPath, bubbleBorderPaint);

		Paint textPaint = new Paint();
		textPaint.setColor(ThemeAttrs.resolveAttrData(getContext(), R.attr.on_accent_color));
		textPaint.setTextSize(DimensionUtils.dp(14));
		textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
		textPaint.setTextAlign(Paint.Align.CENTER);

		// The baseline drops by half of descent plus ascent: with ascent -13 and descent 3 on a 24
		// px canvas, 12 - (-10) / 2 = 17, which centers the glyphs vertically.
		canvas.drawText(orderCount, canvas.getWidth() / 2,
				(int) (canvas.getHeight() / 2 - (textPaint.descent() + textPaint.ascent()) / 2),
				textPaint);

		return BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(bitmap, width, height, false));
	}

	public void setOnMapReadyListener(MapReadyListener listener) {
		mapReadyListener = listener;
	}

	/**
	 * Sizes the bitmap to the measured text width and the text size height, and draws the text in
	 * color with no background.
	 */
	public BitmapDescriptor createTextIcon(String orderCount, int color) {
		Paint paint = new Paint();
		paint.setColor(color);
		paint.setTextSize(DimensionUtils.dp(14));
		int realWidth = (int) paint.measureText(orderCount);
		int realHeight = (int) paint.getTextSize();
		Bitmap bitmap = Bitmap.createBitmap(realWidth, realHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// Moving the origin down puts the baseline on the bottom edge, so glyphs above it fall
		// inside the bitmap; 14 dp at density 2 gives a 28 px tall bitmap.
		canvas.translate(0f, realHeight);
		canvas.drawText(orderCount, 0f, 0f, paint);
		return BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(bitmap, realWidth, realHeight, false));
	}

	/**
	 * Sends the current camera position back to the map unchanged.
	 */
	public void reapplyCamera() {
		map.moveCamera(CameraUpdates.newCameraPosition(map.getCameraPosition()));
	}

	public interface MapReadyListener {
		void onMapReady();
	}

}

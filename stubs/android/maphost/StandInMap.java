// Stand-in: the map renderer (the Google Maps delegate a device's Play services supply) is not on
// this machine. This plain one keeps what the app adds to it (markers, lines, polygons, camera)
// and draws the lines and pins flat, so the map screens run and their content can be read back.
package maphost;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

import app.mapdelegate.CameraIdleCallback;
import app.mapdelegate.LocationSourceDelegate;
import app.mapdelegate.MapDelegate;
import app.mapdelegate.MapLoadedCallback;
import app.mapdelegate.MarkerClickCallback;
import app.mapdelegate.PolygonClickCallback;
import app.mapdelegate.UiSettingsDelegate;
import app.mapinternal.MarkerDelegate;
import app.mapinternal.PolygonDelegate;
import app.mapinternal.PolylineDelegate;
import app.maps.CameraUpdates;

public class StandInMap extends View implements MapDelegate {

    public final class Marker implements MarkerDelegate {
        public final MarkerOptions options;
        public boolean visible;
        private Object tag;

        Marker(MarkerOptions options) {
            this.options = options;
            visible = options.isVisible();
        }

        @Override public void remove() { markers.remove(this); invalidate(); }
        @Override public void setVisible(boolean visible) { this.visible = visible; invalidate(); }
        @Override public void setTag(Object tag) { this.tag = tag; }
        @Override public Object getTag() { return tag; }
    }

    public final class Line implements PolylineDelegate {
        public final PolylineOptions options;

        Line(PolylineOptions options) {
            this.options = options;
        }

        @Override public void remove() { lines.remove(this); invalidate(); }
    }

    public final class Polygon implements PolygonDelegate {
        public final PolygonOptions options;
        private int fillColor;
        private Object tag;

        Polygon(PolygonOptions options) {
            this.options = options;
            fillColor = options.getFillColor();
        }

        @Override public void setFillColor(int color) { fillColor = color; invalidate(); }
        @Override public int getFillColor() { return fillColor; }
        @Override public void setTag(Object tag) { this.tag = tag; }
        @Override public Object getTag() { return tag; }
    }

    public static final class Settings implements UiSettingsDelegate {
        /**
         * These flags are only recorded. This view never draws a compass, location button, zoom
         * controls or toolbar, as the real map does when they are enabled.
         */
        public boolean compass = true, myLocationButton = true, zoomControls, mapToolbar = true;

        @Override public void setCompassEnabled(boolean enabled) { compass = enabled; }
        @Override public void setMyLocationButtonEnabled(boolean enabled) { myLocationButton = enabled; }
        @Override public void setZoomControlsEnabled(boolean enabled) { zoomControls = enabled; }
        @Override public void setMapToolbarEnabled(boolean enabled) { mapToolbar = enabled; }
    }

    public final List<Marker> markers = new ArrayList<>();
    public final List<Line> lines = new ArrayList<>();
    public final List<Polygon> polygons = new ArrayList<>();
    public final Settings settings = new Settings();
    public CameraPosition camera = new CameraPosition(new LatLng(0, 0), 0f, 0f, 0f);
    public MapStyleOptions style;
    public boolean traffic;
    public LocationSourceDelegate locationSource;
    /** Kept, not enforced: the stand-in shows every camera the app asks for. */
    public float minZoom;
    public float maxZoom;
    private final int[] padding = new int[4];
    private CameraIdleCallback idleCallback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * What a renderer hands the maps library when it starts: the factory behind
     * BitmapDescriptorFactory. Here a descriptor just wraps the bitmap, resource id, asset or file
     * name it was made from.
     */
    private static final class DescriptorFactory implements com.google.android.gms.internal.maps.zze {
        @Override public IObjectWrapper zza(int resourceId) { return ObjectWrapper.wrap(resourceId); }
        @Override public IObjectWrapper zza(String asset) { return ObjectWrapper.wrap(asset); }
        @Override public IObjectWrapper zzb(String file) { return ObjectWrapper.wrap(file); }
        @Override public IObjectWrapper zzi() { return ObjectWrapper.wrap(0f); }
        @Override public IObjectWrapper zza(float hue) { return ObjectWrapper.wrap(hue); }
        @Override public IObjectWrapper zza(android.graphics.Bitmap bitmap) { return ObjectWrapper.wrap(bitmap); }
        @Override public IObjectWrapper zzc(String path) { return ObjectWrapper.wrap(path); }
        @Override public android.os.IBinder asBinder() { return null; }
    }

    private static boolean descriptorsReady;

    public StandInMap(Context context) {
        super(context);
        setBackgroundColor(0xFFE8E4DA);
        if (!descriptorsReady) {
            com.google.android.gms.maps.model.BitmapDescriptorFactory.zza(new DescriptorFactory());
            descriptorsReady = true;
        }
    }

    @Override public MarkerDelegate addMarker(MarkerOptions options) { Marker m = new Marker(options); markers.add(m); invalidate(); return m; }
    @Override public PolygonDelegate addPolygon(PolygonOptions options) { Polygon p = new Polygon(options); polygons.add(p); invalidate(); return p; }
    @Override public PolylineDelegate addPolyline(PolylineOptions options) { Line l = new Line(options); lines.add(l); invalidate(); return l; }

    @Override
    public void moveCamera(IObjectWrapper cameraUpdate) {
        CameraUpdates.Update update = ObjectWrapper.unwrap(cameraUpdate);
        float density = getResources().getDisplayMetrics().density;
        CameraPosition next = update.apply(camera, Math.max(0, getWidth() - padding[0] - padding[2]),
                Math.max(0, getHeight() - padding[1] - padding[3]), density);
        camera = next;
        invalidate();
        // As on a device, the camera goes idle after the move, to the idle listener set by then.
        handler.post(() -> {
            CameraIdleCallback callback = idleCallback;
            if (callback != null) {
                callback.onCameraIdle();
            }
        });
    }

    /** Moves at once: the stand-in does not animate. */
    @Override public void animateCamera(IObjectWrapper cameraUpdate) { moveCamera(cameraUpdate); }

    @Override public void clear() { markers.clear(); lines.clear(); polygons.clear(); invalidate(); }
    @Override public CameraPosition getCameraPosition() { return camera; }
    @Override public UiSettingsDelegate getUiSettings() { return settings; }
    @Override public void setLocationSource(LocationSourceDelegate source) { locationSource = source; }
    /**
     * Always reports success without parsing the style or changing the drawing. The real map
     * returns false when the style cannot be parsed.
     */
    @Override public boolean setMapStyle(MapStyleOptions style) { this.style = style; return true; }
    @Override public void setMinZoomPreference(float zoom) { minZoom = zoom; }
    @Override public void setMaxZoomPreference(float zoom) { maxZoom = zoom; }
    @Override public void setTrafficEnabled(boolean enabled) { traffic = enabled; }
    @Override public void setOnCameraIdleListener(CameraIdleCallback callback) { idleCallback = callback; }

    /** The stand-in has nothing to load: the callback runs on the next turn of the main loop. */
    @Override
    public void setOnMapLoadedCallback(MapLoadedCallback callback) {
        if (callback != null) {
            handler.post(callback::onMapLoaded);
        }
    }

    // Taps on pins and polygons are not told apart by the stand-in.
    @Override public void setOnMarkerClickListener(MarkerClickCallback callback) { }
    @Override public void setOnPolygonClickListener(PolygonClickCallback callback) { }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left; padding[1] = top; padding[2] = right; padding[3] = bottom;
    }

    /** Flat Web Mercator around the camera target, in pixels of this view. */
    private float[] toScreen(LatLng point) {
        double scale = 256 * Math.pow(2, camera.zoom) * getResources().getDisplayMetrics().density;
        double sin = Math.sin(Math.toRadians(point.latitude)), sinC = Math.sin(Math.toRadians(camera.target.latitude));
        double y = -Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI), yC = -Math.log((1 + sinC) / (1 - sinC)) / (4 * Math.PI);
        float cx = padding[0] + (getWidth() - padding[0] - padding[2]) / 2f, cy = padding[1] + (getHeight() - padding[1] - padding[3]) / 2f;
        // Longitudes are not wrapped at ±180°. A line that crosses the antimeridian is therefore
        // drawn the long way round, unlike on the real map.
        return new float[]{cx + (float) ((point.longitude - camera.target.longitude) / 360 * scale), cy + (float) ((y - yC) * scale)};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.STROKE);
        for (Line line : lines) {
            Path path = new Path();
            List<LatLng> points = line.options.getPoints();
            for (int i = 0; i < points.size(); i++) {
                float[] p = toScreen(points.get(i));
                if (i == 0) path.moveTo(p[0], p[1]); else path.lineTo(p[0], p[1]);
            }
            paint.setColor(line.options.getColor());
            paint.setStrokeWidth(line.options.getWidth());
            canvas.drawPath(path, paint);
        }
        // Polygons are kept but never drawn, and every visible marker is the same dark dot
        // whatever its icon, anchor or rotation. The real map draws polygon fills and outlines and
        // each marker's own icon.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF333333);
        for (Marker marker : markers) {
            if (marker.visible && marker.options.getPosition() != null) {
                float[] p = toScreen(marker.options.getPosition());
                canvas.drawCircle(p[0], p[1], 6 * getResources().getDisplayMetrics().density, paint);
            }
        }
    }
}

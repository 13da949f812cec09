/*
 * Builds camera updates as lambdas that compute the target CameraPosition only when the renderer
 * applies them, from the then-current camera and view size, and boxes each one in an ObjectWrapper
 * so it can pass through MapDelegate. newCameraPosition ignores the current camera, zoomTo keeps
 * its target, tilt and bearing, and newLatLngBounds works in Web Mercator world units, where the
 * whole map spans 0 to 1 on each axis.
 */
package app.maps;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Makes the camera updates that MapWrapper.moveCamera and animateCamera take. Each update tells the
 * renderer which camera it leads to from the current one.
 */
public final class CameraUpdates {

    /**
     * The camera an update leads to from the current one, for a view of the given size in pixels
     * (the map's padding already taken off) and screen density.
     */
    public interface Update {
        CameraPosition apply(CameraPosition current, int width, int height, float density);
    }

    /** The highest zoom the map shows. */
    private static final float MAX_ZOOM = 21f;

    private CameraUpdates() {
    }

    public static CameraUpdateWrapper newCameraPosition(CameraPosition position) {
        return wrap((current, width, height, density) -> position);
    }

    public static CameraUpdateWrapper zoomTo(float zoom) {
        return wrap((current, width, height, density) ->
                new CameraPosition(current.target, Math.min(zoom, MAX_ZOOM), current.tilt, current.bearing));
    }

    /**
     * Centres the bounds and takes the highest zoom at which they fit inside the view less the
     * padding on every side; bearing and tilt go back to 0.
     */
    public static CameraUpdateWrapper newLatLngBounds(LatLngBounds bounds, int padding) {
        return wrap((current, width, height, density) -> {
            double spanX = worldX(bounds.northeast) - worldX(bounds.southwest);
            // E.g. SW at 170° E and NE at 170° W give 0.028 − 0.972 = −0.944; adding 1 gives
            // 0.056, the 20° actually spanned.
            if (spanX < 0) {
                // The bounds cross the 180th meridian.
                spanX += 1;
            }
            double spanY = worldY(bounds.southwest) - worldY(bounds.northeast);
            // At zoom 0 the whole world is 256 dp wide.
            double zoom = Math.min(fitZoom((width - 2 * padding) / density, spanX),
                    fitZoom((height - 2 * padding) / density, spanY));
            return new CameraPosition(bounds.getCenter(), (float) Math.min(zoom, MAX_ZOOM), 0f, 0f);
        });
    }

    private static double fitZoom(double sizeDp, double span) {
        // A zero span, such as a single point or equal latitudes, fits at any zoom, so the maximum
        // is taken.
        if (span <= 0) {
            return MAX_ZOOM;
        }
        // Solves 256 · span · 2^zoom = sizeDp; e.g. 411 dp over a span of 0.01 gives log2(411 /
        // 2.56) ≈ 7.33. Sizes below 1 dp count as 1 so the log stays finite, and bounds too wide
        // to fit settle at zoom 0.
        return Math.max(0, Math.log(Math.max(sizeDp, 1) / (256 * span)) / Math.log(2));
    }

    /** Web Mercator x of the point, 0 at 180° W to 1 at 180° E. */
    private static double worldX(LatLng point) {
        return (point.longitude + 180) / 360;
    }

    /** Web Mercator y of the point, 0 at the top of the map to 1 at the bottom. */
    private static double worldY(LatLng point) {
        double sin = Math.sin(Math.toRadians(point.latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static CameraUpdateWrapper wrap(Update update) {
        return new CameraUpdateWrapper((ObjectWrapper) ObjectWrapper.wrap(update));
    }
}

/*
 * Contract for app code that supplies locations: it is handed a listener on activate to push
 * Location updates into, then told to deactivate.
 */
package app.maps;

import android.location.Location;

public interface LocationSource {
    public interface OnLocationChangedListener2 {
        void onLocationChanged(Location location);
    }

    void activate(OnLocationChangedListener2 onLocationChangedListener);

    void deactivate();
}

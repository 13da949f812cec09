/*
 * Checks the fix-location flow that starts from the orders home screen. The location bar, which
 * reads GPS at first, opens FixLocationActivity. The map's centre address then follows camera
 * moves through reverse geocoding answered by the server. Confirming closes the map screen and
 * changes the home subtitle, and every address check polls because these answers arrive
 * asynchronously.
 */
package ua.com.soltetec.driver.ui.fixLocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.core.api.dto.LatLngDto;
import ua.com.soltetec.driver.ui.LoggedInApp;
import ua.com.soltetec.driver.ui.MainActivity;

/**
 * Fixing the driver's own position: the seeded driver may set it by hand, so the orders home shows
 * the location bar; it opens the map at the driver's city, the centre is named by the stand-in's
 * reverse geocoder as the map moves, and confirming fixes that point and the home says so.
 */
@RunWith(RobolectricTestRunner.class)
public class FixLocationTest {

    @Test
    public void theDriverMovesTheMapAndFixesThePoint() throws Exception {
        MainActivity activity = LoggedInApp.start();
        // The home fragment sits in content_frame. Its bar and subtitle views are kept so the
        // later text change can be observed on the very same views.
        Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        View bar = home.getView().findViewById(R.id.actions_bar);
        TextView locationText = home.getView().findViewById(R.id.coordinator_screen_2_subtitle_text);
        assertTrue(bar.isShown());
        assertEquals("Location from GPS", locationText.getText().toString());

        bar.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FixLocationActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric only records the started intent, so the map screen is built from it here.
        FixLocationActivity screen = Robolectric.buildActivity(FixLocationActivity.class, intent).setup().get();
        TextView address = screen.findViewById(R.id.text_title);
        // The map opens at the city centre, the nearest place to it is named.
        assertTrue(LoggedInApp.pumpUntil(() -> "Khreshchatyk St, 22".contentEquals(address.getText()), 8000));

        // The driver moves the map to Podil.
        ((FixLocationMapView) screen.findViewById(R.id.map_view)).moveCamera(new LatLngDto(50.4650, 30.5145), 15);
        assertTrue(LoggedInApp.pumpUntil(() -> "Kontraktova Sq".contentEquals(address.getText()), 8000));

        screen.findViewById(R.id.btn_driver_location).performClick();
        // Confirming finishes the screen at once, but the home subtitle changes afterwards, so it
        // is polled for up to 2 seconds.
        assertTrue(screen.isFinishing());
        assertTrue(LoggedInApp.pumpUntil(() -> "Location fixed".contentEquals(locationText.getText()), 2000));
    }
}

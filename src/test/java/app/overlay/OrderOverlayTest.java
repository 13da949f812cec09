/*
 * Starts the logged-in app, allows drawing over other apps, and checks which overlay windows
 * Robolectric's window manager holds as activities are paused and resumed. overlay() finds a
 * window by a view id inside it, and nextMain() drains started activities until MainActivity
 * appears. The single test is one sequence, and each step relies on the state left by the step
 * before. With settings in front, no card appears; pausing settings lets the next order update
 * show the card; accepting on the card opens MainActivity with the accepted order; and after
 * logout with the quick-launch preference on, pausing shows the bubble, which reopens the app when
 * tapped.
 */
package app.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.core.Order;
import ua.com.soltetec.driver.core.OrderStatus;
import ua.com.soltetec.driver.ui.LoggedInApp;
import ua.com.soltetec.driver.ui.MainActivity;
import ua.com.soltetec.driver.ui.settings.SettingsActivity;

/**
 * With the app in the background (not while another of its screens is in front) and drawing over
 * other apps allowed: the driver at work gets the order card over other apps and accepts the order
 * from it; off work, the bubble shows and a tap on it brings the app back.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderOverlayTest {

    /**
     * Looks through every view the shadow window manager holds and returns the first one
     * containing the id. A null return is what the tests treat as that overlay not being shown.
     */
    private static View overlay(int id) {
        WindowManager manager = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(manager)).getViews())
            if (view.findViewById(id) != null)
                return view;
        return null;
    }

    /**
     * One-slot array so the lambda can store its find. This returns null if no MainActivity start
     * is seen within 10 s.
     */
    private static Intent nextMain() throws InterruptedException {
        Intent[] found = new Intent[1];
        LoggedInApp.pumpUntil(() -> {
            // getNextStartedActivity removes each intent it returns, so other started activities
            // drained here are no longer visible to later checks.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
                if (MainActivity.class.getName().equals(i.getComponent().getClassName()))
                    found[0] = i;
            return found[0] != null;
        }, 10000);
        return found[0];
    }

    @Test
    public void inTheBackgroundTheCardAcceptsAnOrderAndTheBubbleReopensTheApp() throws Exception {
        // connect() follows start(), and with the app in front no card may be shown.
        MainActivity main = LoggedInApp.start();
        LoggedInApp.connect();
        ShadowSettings.setCanDrawOverlays(true);
        // An always-false condition just runs the app for the full 1.5 s.
        LoggedInApp.pumpUntil(() -> false, 1500);
        assertNull(overlay(R.id.driver_info));

        // With another screen of the app in front (the settings), an order update shows no card.
        String order = "{\"id\":9501,\"status\":\"PROCESSING\",\"currencyCode\":\"UAH\",\"cost\":120.0,"
                + "\"options\":{\"paymentMethodType\":\"CASH\",\"tariff\":\"standard\",\"services\":[]},"
                + "\"route\":{\"distance\":3000,\"place1\":{\"name1\":\"Obolonskyi Ave, 1\",\"name2\":\"Obolon\",\"lat\":50.50,\"lon\":30.49,\"sectorId\":4}},"
                + "\"client\":{\"name\":\"Ivan\",\"rating\":4.8},\"display\":{\"tariff\":{\"type\":\"standard\",\"name\":\"Standard\",\"color\":-16738680}}}";
        ((NavigationView) main.findViewById(R.id.secondary_navigation)).getMenu().performIdentifierAction(R.id.menu_settings, 0);
        // Opening settings from the menu does not pause main here, so the test pauses it by hand.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        SettingsActivity settings = LoggedInApp.next(SettingsActivity.class);
        // Uses a different id, so a card seen later cannot be left over from this update.
        LoggedInApp.putOrder(order.replace("9501", "9500"));
        // Waits out the full 4 s; a card appearing at any point fails the test.
        assertFalse(LoggedInApp.pumpUntil(() -> overlay(R.id.driver_info) != null, 4000));

        // The driver leaves the app; the next order update shows the selected order's card.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(settings);
        LoggedInApp.putOrder(order);
        assertTrue(LoggedInApp.pumpUntil(() -> overlay(R.id.driver_info) != null, 8000));
        View card = overlay(R.id.driver_info);
        // The pickup text is read before the click, because accepting removes the card (see
        // below).
        String pickup = ((TextView) card.findViewById(R.id.first_place_text)).getText().toString();

        // A click on this view accepts the order, as the assertion message below states.
        card.findViewById(R.id.driver_info_2_title_text).performClick();
        Intent opened = nextMain();
        assertNotNull("accepting on the card opens the order in the app", opened);
        // The accepted order travels in the intent as the serializable extra "order".
        Order accepted = (Order) opened.getSerializableExtra("order");
        assertEquals(OrderStatus.ACCEPTED, accepted.getStatus());
        // contains rather than equals, because the card line may hold more than the address name.
        assertTrue(pickup.contains(accepted.getRoute().getPlace1().getAddressName()));
        assertNull(overlay(R.id.driver_info));

        // Off work, with the bubble turned on in the settings, leaving the app shows the bubble.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        ((NavigationView) main.findViewById(R.id.secondary_navigation)).getMenu().performIdentifierAction(R.id.menu_logout, 0);
        // commit writes the preference synchronously, so the pause below already sees it.
        RuntimeEnvironment.getApplication().getSharedPreferences(RuntimeEnvironment.getApplication().getPackageName(), Context.MODE_PRIVATE)
                .edit().putBoolean("show_overlay_quick_launch", true).commit();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        View bubble = overlay(R.id.imgOverlay);
        assertNotNull(bubble);
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the same point make a tap.
        bubble.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        bubble.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // Idling past the double-tap timeout lets a single tap that is confirmed only after that
        // window closes reach the bubble before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 100));
        assertNotNull(nextMain());
        // Reopening the app removes the bubble.
        assertNull(overlay(R.id.imgOverlay));
    }
}

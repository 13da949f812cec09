/*
 * Runs the logged-in app, pushes two orders flagged for auto-accept, and checks that each opens
 * the auto-capture screen. The first is accepted and must reopen in MainActivity with its id; the
 * second is declined and must close its screen. Each step waits by pumping the app until a
 * condition holds or a time limit passes.
 */
package ua.com.soltetec.driver.ui.autoCapture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.core.Order;
import ua.com.soltetec.driver.ui.LoggedInApp;
import ua.com.soltetec.driver.ui.MainActivity;

/**
 * An order the stand-in auto-captures for the online driver opens AutoCaptureActivity; accepting
 * confirms it with the server and opens it in MainActivity, declining cancels it with the server.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoCaptureTest {

    /**
     * Built so the app treats it as auto-captured: accepted status with the autoAccept and
     * canCancel flags, a cancelation timeout, cash payment, a two-place route, and client details
     * the screen shows.
     */
    private static String autoCaptured(long id) {
        return "{\"id\":" + id + ",\"status\":\"ACCEPTED\",\"currencyCode\":\"UAH\",\"cost\":150.0,"
                + "\"flags\":{\"autoAccept\":true,\"canCancel\":true},\"cancelationTimeout\":60000,"
                + "\"options\":{\"paymentMethodType\":\"CASH\",\"tariff\":\"standard\"},"
                + "\"route\":{\"distance\":5000,\"place1\":{\"name1\":\"Khreshchatyk St, 22\",\"name2\":\"Kyiv\",\"lat\":50.44,\"lon\":30.52,\"sectorId\":1},"
                + "\"place2\":{\"name1\":\"Kyiv Central Station\",\"name2\":\"Vokzalna Sq, 1\",\"lat\":50.44,\"lon\":30.48,\"sectorId\":2}},"
                + "\"client\":{\"name\":\"Olena\",\"rating\":4.9,\"orderCount\":120,\"cancelCount\":2},"
                + "\"display\":{\"tariff\":{\"type\":\"standard\",\"name\":\"Standard\",\"color\":-16738680}}}";
    }

    /** Pushes an auto-captured order and opens the offer screen the app starts for it. */
    private static AutoCaptureActivity offer(long id) throws Exception {
        LoggedInApp.putOrder(autoCaptured(id));
        // A one-element array lets the polling lambda hand the found intent out, since a lambda
        // cannot assign a local.
        Intent[] started = new Intent[1];
        assertTrue(LoggedInApp.pumpUntil(() -> {
            // getNextStartedActivity removes the intent it returns, so other started activities
            // are dropped during the search.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && AutoCaptureActivity.class.getName().equals(next.getComponent().getClassName())) {
                started[0] = next;
            }
            return started[0] != null;
        }, 8000));
        // Building the screen from the captured intent gives it the same extras the app put in.
        return Robolectric.buildActivity(AutoCaptureActivity.class, started[0]).setup().get();
    }

    @Test
    public void anAutoCapturedOrderIsOfferedThenAcceptedOrDeclined() throws Exception {
        // Starting and connecting come first; both offers are then pushed into the connected app.
        LoggedInApp.start();
        LoggedInApp.connect();

        AutoCaptureActivity accepted = offer(9201);
        // The cost 150.0 in UAH shows without decimals and with the hryvnia sign.
        assertEquals("150\u20b4", ((TextView) accepted.findViewById(R.id.auto_capture_cost)).getText().toString());
        assertEquals("Olena", ((TextView) accepted.findViewById(R.id.auto_capture_client_name)).getText().toString());
        accepted.findViewById(R.id.auto_capture_accept).performClick();
        // Accepting closes the screen; the activity it started next must be MainActivity, carrying
        // the same order under the "order" extra.
        assertTrue(LoggedInApp.pumpUntil(accepted::isFinishing, 5000));
        Intent opened = shadowOf(accepted).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(9201, ((Order) opened.getSerializableExtra("order")).getId());

        // A second id keeps the declined offer apart from the accepted one.
        AutoCaptureActivity declined = offer(9202);
        declined.findViewById(R.id.auto_capture_decline).performClick();
        // The screen closes only once the server has cancelled the order.
        assertTrue(LoggedInApp.pumpUntil(declined::isFinishing, 5000));
    }
}

/*
 * Runs the logged-in app, pushes orders that carry client changes, and drives the changes screen
 * the app opens for each. Accepting must raise the order's cost to the changed value and reopen it
 * in MainActivity; rejecting must close the screen. Waits pump the app until a condition holds or
 * the given limit passes.
 */
package ua.com.soltetec.driver.ui.confirmOrderChanges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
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
 * The client changes the driver's order on the server: the app opens the changes screen; accepting
 * gets the new cost from the server and returns to the order, rejecting closes once the server
 * dropped the changes.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderChangesTest {

    /**
     * Current cost 150 with a changeCost of 210 and changeOptions equal to the current options, so
     * only the price differs and the price-change row should show.
     */
    private static String changed(long id) {
        return "{\"id\":" + id + ",\"status\":\"ACCEPTED\",\"currencyCode\":\"UAH\",\"cost\":150.0,\"changeCost\":210.0,"
                + "\"flags\":{\"canCancel\":true},"
                + "\"options\":{\"paymentMethodType\":\"CASH\",\"tariff\":\"standard\",\"services\":[]},"
                + "\"changeOptions\":{\"paymentMethodType\":\"CASH\",\"tariff\":\"standard\",\"services\":[]},"
                + "\"route\":{\"distance\":5000,\"place1\":{\"name1\":\"Khreshchatyk St, 22\",\"name2\":\"Kyiv\",\"lat\":50.44,\"lon\":30.52,\"sectorId\":1},"
                + "\"place2\":{\"name1\":\"Kyiv Central Station\",\"name2\":\"Vokzalna Sq, 1\",\"lat\":50.44,\"lon\":30.48,\"sectorId\":2}},"
                + "\"client\":{\"name\":\"Olena\",\"rating\":4.9,\"orderCount\":120,\"cancelCount\":2},"
                + "\"display\":{\"tariff\":{\"type\":\"standard\",\"name\":\"Standard\",\"color\":-16738680}}}";
    }

    /** The server changes an order and the changes screen the app starts for it. */
    private static ConfirmOrderChangesActivity changes(long id) throws Exception {
        LoggedInApp.putOrder(changed(id));
        // Filled from inside the polling lambda, which cannot assign a local.
        Intent[] started = new Intent[1];
        assertTrue(LoggedInApp.pumpUntil(() -> {
            // Drains every started intent on each poll and keeps only one for this screen whose
            // order has the requested id. Intents for other ids are consumed and dropped.
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
                // (the seed's own changed order opens the screen too, on connecting)
                if (ConfirmOrderChangesActivity.class.getName().equals(next.getComponent().getClassName())
                        && ((Order) next.getSerializableExtra("order")).getId() == id)
                    started[0] = next;
            return started[0] != null;
        }, 8000));
        // The screen is built from the matched intent, so it gets that order in its extras.
        return Robolectric.buildActivity(ConfirmOrderChangesActivity.class, started[0]).setup().get();
    }

    @Test
    public void theClientsChangesAreAcceptedOrRejected() throws Exception {
        LoggedInApp.start();
        LoggedInApp.connect();

        ConfirmOrderChangesActivity accepted = changes(9301);
        // The price row is visible and the new price text starts with 210, the changeCost value.
        assertEquals(View.VISIBLE, accepted.findViewById(R.id.change_price_layout).getVisibility());
        assertTrue(((TextView) accepted.findViewById(R.id.new_price_text)).getText().toString().startsWith("210"));
        accepted.findViewById(R.id.accept_button).performClick();
        // The confirmed state shows once the server applied the changes, then the order opens.
        assertTrue(LoggedInApp.pumpUntil(accepted::isFinishing, 8000));
        Intent opened = shadowOf(accepted).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // The opened order's cost is now 210, the changed price, within a tolerance of 0.001.
        assertEquals(210.0, ((Order) opened.getSerializableExtra("order")).getCost(), 0.001);

        // A separate id, 9302, so the search in changes() cannot match the accepted order's screen
        // again.
        ConfirmOrderChangesActivity rejected = changes(9302);
        rejected.findViewById(R.id.reject_button).performClick();
        assertTrue(LoggedInApp.pumpUntil(rejected::isFinishing, 8000));
    }
}

/*
 * Drives a logged-in app against the stub server and checks the connection service end to end.
 * LoggedInApp.start brings MainActivity to the orders state, and connect creates the service that
 * state started. The test then registers itself on the default EventBus, so onEvent collects the
 * id of every order a DataUpdateEvent notifies. Arrival is checked twice: a seeded order from the
 * first socket message, then an order pushed through putOrder. The sound is checked by reading the
 * app's log file, and the last check confirms that destroying the service takes it off the bus.
 */
package ua.com.soltetec.driver.services.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import events.DataUpdateEvent;
import ua.com.soltetec.driver.core.Order;
import ua.com.soltetec.driver.ui.LoggedInApp;
import ua.com.soltetec.driver.ui.MainActivity;
import ua.com.soltetec.driver.utils.log.AppLogger;

/**
 * Staying connected: the orders state starts ServerConnectionService, which goes to the foreground
 * with its notification and keeps the driver socket to the stand-in open, so an order the server
 * adds reaches the app's orders without a reload and its sound goes to OrderSoundPlayer; stopping
 * the service leaves the event bus.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerConnectionTest {

    /**
     * A copy-on-write list, so ids added on whichever thread posts the event can be read by the
     * polling condition on the test thread without locking.
     */
    private final List<Long> arrived = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onEvent(DataUpdateEvent event) {
        for (Order order : event.notify) {
            arrived.add(order.getId());
        }
    }

    /**
     * Returns the whole log file from AppLogger's directory, or an empty string before the logger
     * has created it, so a polling condition can call it repeatedly without failing early.
     */
    private static String appLog() {
        File log = new File(AppLogger.INSTANCE.getLogDirectory(RuntimeEnvironment.getApplication()), "soltetec_driver_app.log");
        try {
            return log.exists() ? new String(Files.readAllBytes(log.toPath())) : "";
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Test
    public void theServiceKeepsTheSocketAndANewOrderArrivesWithoutReload() throws Exception {
        MainActivity activity = LoggedInApp.start();
        ServiceController<ServerConnectionService> service = LoggedInApp.connect();
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        assertNotNull(notification);
        assertEquals("Connection to the server", shadowOf(notification).getContentTitle().toString());

        // Registered only after connect and inside try/finally, so the unregister runs even when
        // an arrival assertion fails and later tests on the same default bus send nothing to this
        // object.
        EventBus.getDefault().register(this);
        try {
            // The first socket message carries the seeded free orders.
            assertTrue(LoggedInApp.pumpUntil(() -> arrived.contains(9001L), 8000));
            // putOrder posts this JSON to the stub server, which pushes it over the open driver
            // socket; id 9100 differs from the seeded 9001, so its arrival can only come from the
            // push.
            LoggedInApp.putOrder("{\"id\":9100,\"status\":\"PROCESSING\",\"currencyCode\":\"UAH\","
                    + "\"cost\":99.0,\"options\":{\"paymentMethodType\":\"CASH\",\"tariff\":\"standard\"},"
                    + "\"route\":{\"distance\":2000,\"place1\":{\"name1\":\"Hreshchatyk St, 1\",\"lat\":50.45,\"lon\":30.52,\"sectorId\":1}},"
                    + "\"display\":{\"tariff\":{\"type\":\"standard\",\"name\":\"Standard\",\"color\":-16738680}}}");
            // Waits up to 5 s for the pushed order. The next check's pattern starts with (?s) so
            // that .* crosses newlines, which means an 'orderId: 9100' line must appear somewhere
            // before a later 'SOUND: playNewOrder' entry.
            assertTrue(LoggedInApp.pumpUntil(() -> arrived.contains(9100L), 5000));
            // The new order's sound goes through OrderSoundPlayer, which logs what it plays.
            assertTrue(LoggedInApp.pumpUntil(() -> appLog().matches("(?s).*orderId: 9100\n.*SOUND: playNewOrder.*"), 3000));
        } finally {
            EventBus.getDefault().unregister(this);
        }

        // destroy() runs the service's onDestroy; the check after it requires that the service is
        // no longer registered on the default EventBus.
        service.destroy();
        assertFalse(EventBus.getDefault().isRegistered(service.get()));
        activity.finish();
    }
}

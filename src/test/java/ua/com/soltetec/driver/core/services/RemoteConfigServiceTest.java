/*
 * Checks that a RemoteConfigService, initialised with nothing fetched and with the main looper
 * drained, reports FraudLabelStatus.DISABLED from getSession().
 */
package ua.com.soltetec.driver.core.services;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import fraud.FraudLabelStatus;

/** With nothing fetched, the fraud-label status is the app's own default. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemoteConfigServiceTest {

    @Test
    public void fraudLabelStatusDefaultsToDisabled() {
        ServiceProvider service = new RemoteConfigService();
        service.init();
        // Runs whatever init() posted to the main thread, so the assertion sees the state after
        // initialisation rather than before it.
        ShadowLooper.idleMainLooper();
        assertEquals(FraudLabelStatus.DISABLED, service.getSession());
    }
}

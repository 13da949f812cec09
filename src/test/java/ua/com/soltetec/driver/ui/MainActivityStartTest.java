package ua.com.soltetec.driver.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.os.Looper;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import auth.PhoneAuthFragment;
import stubs.server.StubServer;
import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.PhoneEditText;

/** The app's start: DriverApplication from the manifest, then the launcher without a session. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {

    @Test
    public void launcherWithoutSessionShowsLoginWithTheServersCountry() throws Exception {
        StubServer.start();
        ValueAnimator.setDurationScale(0f);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertTrue(shown instanceof PhoneAuthFragment);
        assertFalse(activity.isOrdersScreenShown());
        // The country list came from the stand-in server: its current country's dial code is shown.
        PhoneEditText phone = shown.getView().findViewById(R.id.phoneEditText);
        assertEquals("+380", phone.getDial());
    }
}

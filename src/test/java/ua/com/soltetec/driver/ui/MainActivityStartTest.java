/*
 * Starts the app from its launcher against a freshly reset stub server, with the same preparation
 * LoggedInApp uses but without logging in. It then checks the login screen and a full login, pause
 * and logout cycle. The waits here are fixed: pump advances the main looper in 100 ms steps and
 * sleeps the same real time, so network answers can arrive, and the tests rely on those periods
 * being long enough rather than polling for a condition. shown() reads whichever fragment sits in
 * content_frame, which is how the tests tell the login screen from the orders state.
 */
package ua.com.soltetec.driver.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.squareup.picasso.Picasso;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import auth.PhoneAuthFragment;
import stubs.server.StubServer;
import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.AppCodeEditText;
import ua.com.soltetec.driver.ui.view.PhoneEditText;

/** The app's start (DriverApplication from the manifest, then the launcher) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        LoggedInApp.startServer();
        ValueAnimator.setDurationScale(0f);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // Robolectric starts no content providers, and Picasso's provider is what sets it up.
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication()).build());
        } catch (IllegalStateException alreadySet) {
            // set by an earlier test in this JVM
        }
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Gives the country list 5 s to arrive before any test reads the dial code.
        pump(5000);
    }

    private static void pump(int millis) throws InterruptedException {
        // millis / 100 steps: 3000 gives 30 steps, each of 100 ms looper time followed by 100 ms
        // of real sleep.
        for (int i = 0; i < millis / 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void withoutSessionTheLoginScreenShowsTheServersCountry() {
        assertTrue(shown() instanceof PhoneAuthFragment);
        assertFalse(activity.isOrdersScreenShown());
        PhoneEditText phone = shown().getView().findViewById(R.id.phoneEditText);
        assertEquals("+380", phone.getDial());
    }

    @Test
    public void loginWithTheIssuedCodeReachesOrdersAndLogoutReturnsToLogin() throws Exception {
        View login = shown().getView();
        ((PhoneEditText) login.findViewById(R.id.phoneEditText)).setPhone("501234567");
        ((CheckBox) login.findViewById(R.id.phoneCheckBox)).setChecked(true);
        login.findViewById(R.id.driverButton).performClick();
        pump(3000);
        AppCodeEditText code = login.findViewById(R.id.codeEditText);
        // A code other than the issued one must leave the app out of the orders state.
        code.setText("9999");
        pump(3000);
        assertFalse(activity.isOrdersScreenShown());

        // Setting the issued code in the same field must reach the orders state within 4 s.
        code.setText("1234");
        pump(4000);
        assertTrue(activity.isOrdersScreenShown());

        // The drawer's switch pauses taking orders like the home's; each switch shows the other's change.
        SwitchCompat working = activity.findViewById(R.id.toggle);
        SwitchCompat home = activity.findViewById(R.id.enable_switch);
        assertTrue(working.isChecked() && home.isChecked());
        // The switch is marked pressed before the click, the same as a touch would leave it.
        working.setPressed(true);
        working.performClick();
        assertFalse(home.isChecked());
        assertTrue(((TextView) activity.findViewById(R.id.main_header_status)).getText().toString().startsWith("Paused"));
        // The reverse direction: setChecked on the home switch, with no click, must still check
        // the drawer switch.
        home.setChecked(true);
        assertTrue(working.isChecked());

        NavigationView menu = activity.findViewById(R.id.secondary_navigation);
        // Triggers the logout menu item as a tap would; the login fragment must then be back in
        // content_frame.
        menu.getMenu().performIdentifierAction(R.id.menu_logout, 0);
        pump(3000);
        assertTrue(shown() instanceof PhoneAuthFragment);
        assertFalse(activity.isOrdersScreenShown());
    }
}

/*
 * Shared helpers for the Robolectric UI and service tests. startController resets the stub server,
 * prepares animations, night mode, Picasso and location permission, builds MainActivity, and walks
 * the login screen. On that screen it waits for the +380 dial code, enters phone and consent, taps
 * driverButton, types SEED_CODE and waits for the orders screen. connect then builds the
 * ServerConnectionService that state started. pumpUntil is the polling loop every wait uses: it
 * advances the main looper in 50 ms steps while real time passes for the network threads. The
 * remaining helpers pick started activities out of the queue and search view trees for shown
 * views.
 */
package ua.com.soltetec.driver.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.squareup.picasso.Picasso;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;
import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.services.connection.ServerConnectionService;
import ua.com.soltetec.driver.ui.view.AppCodeEditText;
import ua.com.soltetec.driver.ui.view.PhoneEditText;

/**
 * Test helper: starts the stand-in server and the app from its launcher (DriverApplication from the
 * manifest, then MainActivity), logs the seeded driver in through the login screen with the code the
 * stand-in issued, and returns MainActivity in its orders state. Location is granted first, as a
 * driver would on the system dialog.
 */
public final class LoggedInApp {

    /** The login code the stand-in's seed issues (stubs/server/seed.json). */
    private static final String SEED_CODE = "1234";

    private LoggedInApp() {
    }

    /**
     * Adds or replaces an order on the stand-in, which pushes it to the open driver sockets. Under
     * Robolectric the stand-in runs in a JVM of its own, so this goes through its test route.
     */
    public static void putOrder(String orderJson) throws IOException {
        control("orders", orderJson);
    }

    /** Starts the stand-in (once a JVM) and gives it a fresh state from its seed, so that no earlier test's changes show. */
    public static void startServer() throws Exception {
        StubServer.start();
        // The reset runs on every call, including when start() found the server already running,
        // so each test begins from the seed.
        control("reset", "{}");
    }

    /**
     * POSTs the JSON to the stub's /stub/<route> and turns any non-2xx answer into an IOException,
     * so a failed reset or order push stops the test instead of leaving it polling;
     * try-with-resources closes the response.
     */
    private static void control(String route, String json) throws IOException {
        Request request = new Request.Builder().url("https://rides.example/stub/" + route)
                .post(RequestBody.create(json, MediaType.get("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("stand-in answered " + response.code());
            }
        }
    }

    public static MainActivity start() throws Exception {
        // Discards the controller, so callers of start cannot drive MainActivity's later
        // lifecycle; startController returns it for that.
        return startController().get();
    }

    /** As {@link #start()}, with the controller that can close MainActivity again. */
    public static ActivityController<MainActivity> startController() throws Exception {
        startServer();
        // A duration scale of 0 makes animators jump to their end, so views reach their final
        // state within the looper steps.
        ValueAnimator.setDurationScale(0f);
        // Pinned to day mode, so every test builds the activity with the same theme.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // Robolectric starts no content providers, and Picasso's provider is what sets it up.
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication()).build());
        } catch (IllegalStateException alreadySet) {
            // set by an earlier test in this JVM
        }
        // Granted before MainActivity is built, so its start already sees location allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // setup() runs create, start, post-create, resume and visible, leaving the activity on
        // screen.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Each login field is looked up under content_frame when needed, because phoneEditText is
        // null until the login content has been inflated; the null check in the wait below covers
        // that.
        View login = activity.findViewById(R.id.content_frame);
        // The phone field gets its dial code once the country list has come from the stand-in.
        if (!pumpUntil(() -> login.findViewById(R.id.phoneEditText) != null
                && "+380".equals(((PhoneEditText) login.findViewById(R.id.phoneEditText)).getDial()), 30000)) {
            throw new AssertionError("the login screen got no country list from the stand-in");
        }
        ((PhoneEditText) login.findViewById(R.id.phoneEditText)).setPhone("501234567");
        ((CheckBox) login.findViewById(R.id.phoneCheckBox)).setChecked(true);
        // The code field becomes shown once the request this tap starts has been answered.
        login.findViewById(R.id.driverButton).performClick();
        // This wait's result is not checked; if the code field never shows, the following wait for
        // the orders screen is the one that fails.
        pumpUntil(() -> login.findViewById(R.id.codeEditText).isShown(), 15000);
        ((AppCodeEditText) login.findViewById(R.id.codeEditText)).setText(SEED_CODE);
        // Up to 30 s, since both the code check and the orders load go through the network
        // threads.
        if (!pumpUntil(activity::isOrdersScreenShown, 30000)) {
            throw new AssertionError("the login with the stand-in's code did not reach the orders state");
        }
        return controller;
    }

    /**
     * Creates the connection service MainActivity started in the orders state (Robolectric does not
     * create started services by itself), which opens the driver socket to the stand-in.
     */
    public static ServiceController<ServerConnectionService> connect() {
        // Takes the next intent from the application's started-services queue; a null intent, or
        // one for another component, fails the test.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        if (started == null || !ServerConnectionService.class.getName().equals(started.getComponent().getClassName())) {
            throw new AssertionError("the orders state did not start ServerConnectionService: " + started);
        }
        // create() runs onCreate, then startCommand(0, 1) delivers the intent with no flags and
        // start id 1.
        return Robolectric.buildService(ServerConnectionService.class, started).create().startCommand(0, 1);
    }

    /** Runs the main looper (and lets the network threads answer) until the condition holds or the time is up. */
    public static boolean pumpUntil(BooleanSupplier condition, int millis) throws InterruptedException {
        // millis / 50 rounds down: 8000 gives 160 steps, and under 50 gives none, leaving only the
        // final check. Each step advances the looper clock by 50 ms, checks, then sleeps 50 ms of
        // real time, so real elapsed time is at least about millis.
        for (int i = 0; i < millis / 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        // One last check after the final sleep, so a change that landed during it still counts.
        return condition.getAsBoolean();
    }

    /** The next screen of this class the app started (earlier ones, such as permission requests, are skipped). */
    public static Intent nextIntent(Class<? extends Activity> screen) throws Exception {
        // A one-element array lets the lambda keep the intent it finds.
        Intent[] found = new Intent[1];
        assertTrue(screen.getSimpleName() + " was not started", LoggedInApp.pumpUntil(() -> {
            // Drains the whole queue on each poll and keeps the last matching intent; intents for
            // other screens are consumed and no later call sees them.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName()))
                    found[0] = i;
            return found[0] != null;
        }, 5000));
        return found[0];
    }
    /** Starts that screen as Android would. */
    public static <T extends Activity> T next(Class<T> screen) throws Exception {
        // Builds and sets up the screen with the intent the app started it with, so that intent's
        // extras reach it.
        return Robolectric.buildActivity(screen, nextIntent(screen)).setup().get();
    }
    /** The first shown view of the type in the tree. */
    public static <T extends View> T find(View view, Class<T> type) {
        // Depth-first, parent before children: a shown view of the type wins over its descendants,
        // and a match that is not shown is skipped while its children are still searched.
        if (type.isInstance(view) && view.isShown())
            return type.cast(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null)
                    return found;
            }
        return null;
    }
    /** Whether a shown text in the tree contains the text. */
    public static boolean shows(View view, String text) {
        // isShown is false for a view under a hidden parent too, so returning here prunes the
        // whole subtree.
        if (!view.isShown())
            return false;
        // contains rather than equals, so a part of a longer text counts.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text))
            return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (shows(((ViewGroup) view).getChildAt(i), text))
                    return true;
        return false;
    }
}

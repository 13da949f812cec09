package app.driver.activeorder;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import com.google.gson.Gson;

import ua.com.soltetec.driver.core.Order;
import ua.com.soltetec.driver.core.api.dto.OrderDto;
import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.MainActivity;

/**
 * The app as a driver uses it, against the stand-in server: started from MainActivity, logged in
 * with the server's code, an order opened the way the orders list opens it.
 */
final class AppUnderTest {
    final MainActivity main;
    private final java.util.List<org.robolectric.android.controller.ActivityController<?>> screens = new java.util.ArrayList<>();

    private AppUnderTest(org.robolectric.android.controller.ActivityController<MainActivity> main) {
        this.main = main.get();
        screens.add(main);
    }

    /** Starts another of the app's screens from the intent the app gives it. */
    <T extends android.app.Activity> T start(Class<T> screen, Intent intent) {
        org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** Closes every screen the test opened, so nothing of it stays registered on the app's bus. */
    void close() {
        for (int i = screens.size() - 1; i >= 0; i--)
            screens.get(i).pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AppUnderTest loggedIn() throws Exception {
        return new AppUnderTest(ua.com.soltetec.driver.ui.LoggedInApp.startController());
    }

    Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /**
     * The order as the app holds it once the server sent it: the id decides which of the server's
     * orders the screen acts on.
     */
    static Order order(long id, String status, String flags, long cancelTimeout, String more) {
        String json = "{\"id\":" + id + ",\"version\":1,\"cityId\":1,\"status\":\"" + status + "\",\"currencyCode\":\"UAH\","
                + "\"cost\":185.0,\"subtotalCost\":185.0,\"optionsCost\":0.0,\"promoCost\":0.0,\"discount\":0.0,\"fee\":0.0,"
                + "\"idleCost\":0.0,\"surgeCoefficient\":1.0,\"idleTimer\":0,\"cancelationTimeout\":" + cancelTimeout
                + ",\"cancelationTimer\":" + cancelTimeout + ",\"options\":{\"services\":[],\"tips\":0,\"tariff\":\"standard\",\"paymentMethodType\":\"CASH\"},"
                + "\"route\":{\"distance\":6400,\"place1\":{\"name1\":\"Khreshchatyk St, 22\",\"name2\":\"Kyiv\",\"lat\":50.4477,\"lon\":30.5225},"
                + "\"place2\":{\"name1\":\"Kyiv Central Station\",\"name2\":\"Vokzalna Sq, 1\",\"lat\":50.44,\"lon\":30.489}},"
                + "\"display\":{\"tariff\":{\"type\":\"standard\",\"name\":\"Standard\",\"color\":-16738680}},"
                + "\"boosts\":{\"vip\":false,\"surcharge\":false,\"noCommission\":false},"
                + "\"client\":{\"phone\":\"+380671112233\",\"name\":\"Olena\",\"rating\":4.9,\"ratingCount\":57,\"orderCount\":120,\"cancelCount\":2,\"preferences\":[]},"
                + more + "\"flags\":{" + flags + "}}";
        return new Order().fromDto(new Gson().fromJson(json, OrderDto.class));
    }

    /** Opens the order screen the way the orders list does (MainActivity.showOrderDetails). */
    OrderProcessFragment open(Order order) {
        main.showOrderDetails(order, true);
        until(() -> shown() instanceof OrderProcessFragment && shown().getView() != null);
        pump(1500);
        return (OrderProcessFragment) shown();
    }

    static boolean contains(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text))
            return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (contains(((ViewGroup) view).getChildAt(i), text))
                    return true;
        return false;
    }

    /** The next screen the app starts that matches (earlier ones, such as permission requests, are skipped). */
    Intent started(java.util.function.Predicate<Intent> wanted) {
        Intent[] found = new Intent[1];
        until(() -> {
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
                if (wanted.test(next))
                    found[0] = next;
            return found[0] != null;
        });
        return found[0];
    }

    void pump(int millis) {
        for (int i = 0; i < millis / 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the app and the server work until the condition holds (10 s at most). */
    void until(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++)
            pump(100);
        if (!condition.getAsBoolean())
            throw new AssertionError("the app did not get there");
    }
}

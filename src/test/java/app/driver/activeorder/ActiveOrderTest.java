package app.driver.activeorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import databinding.FragmentOrderBinding;
import maphost.StandInMap;
import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.swipebutton.SwipeButton;

/**
 * The active order screen as the orders list opens it, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ActiveOrderTest {
    private AppUnderTest app;

    @org.junit.After
    public void closeTheApp() {
        if (app != null)
            app.close();
    }

    private static final String FLAGS = "\"chatAvailable\":true,\"chatEnable\":true,\"canCancel\":true,\"enableSetCancelReason\":true";

    private static String text(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    private static void swipe(AppUnderTest app, SwipeButton button) {
        long t = SystemClock.uptimeMillis();
        float y = button.getHeight() / 2f;
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, y, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, button.getWidth(), y, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, button.getWidth(), y, 0));
        app.pump(300);
    }

    @Test
    public void carriesAnOrderFromAcceptToRating() throws Exception {
        app = AppUnderTest.loggedIn();
        OrderProcessFragment screen = app.open(AppUnderTest.order(9001, "PROCESSING", FLAGS, 0, ""));
        FragmentOrderBinding b = FragmentOrderBinding.bind(screen.getView());
        assertTrue(AppUnderTest.contains(b.actionPanel, text(R.string.title_order_searching)));

        b.actionButton.performClick();                       // take the order
        app.until(() -> b.swipeLayout.getVisibility() == View.VISIBLE);
        assertEquals(text(R.string.title_order_on_the_way), b.swipeButton.getText().toString());
        swipe(app, b.swipeButton);                            // arrived
        app.until(() -> text(R.string.title_order_started).equals(b.swipeButton.getText().toString()));
        swipe(app, b.swipeButton);                            // the ride starts
        app.until(() -> text(R.string.title_order_ride).equals(b.swipeButton.getText().toString()));
        swipe(app, b.swipeButton);                            // complete
        app.pump(1000);
        if (b.costPanel.getRoot().getVisibility() == View.VISIBLE)
            b.costPanel.confirmButton.performClick();
        app.until(() -> b.ratingPanel.getRoot().getVisibility() == View.VISIBLE);

        b.ratingPanel.ratingBar.setRating(5f);
        b.ratingPanel.sendButton.performClick();
        app.until(() -> !(app.shown() instanceof OrderProcessFragment));
    }

    @Test
    public void cancelsWithAReasonFromTheServersList() throws Exception {
        app = AppUnderTest.loggedIn();
        OrderProcessFragment screen = app.open(AppUnderTest.order(9002, "PROCESSING", FLAGS, 0, ""));
        FragmentOrderBinding b = FragmentOrderBinding.bind(screen.getView());
        b.actionButton.performClick();
        app.until(() -> b.swipeLayout.getVisibility() == View.VISIBLE && b.cancelButton.isEnabled());

        b.cancelButton.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        if (confirm != null && confirm.isShowing())                  // past the free cancel window
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.until(() -> b.cancelReasonContainer.getRoot().getVisibility() == View.VISIBLE
                || !(app.shown() instanceof OrderProcessFragment));
        if (app.shown() instanceof OrderProcessFragment) {
            ViewGroup reasons = b.cancelReasonContainer.reasonsList;
            assertEquals(3, reasons.getChildCount());
            assertFalse(b.cancelReasonContainer.confirmReasonButton.isEnabled());
            reasons.getChildAt(1).performClick();
            assertTrue(b.cancelReasonContainer.confirmReasonButton.isEnabled());
            reasons.getChildAt(2).performClick();                       // "Other" needs a comment first
            assertFalse(b.cancelReasonContainer.confirmReasonButton.isEnabled());
            reasons.getChildAt(1).performClick();
            b.cancelReasonContainer.confirmReasonButton.performClick();
        }
        app.until(() -> !(app.shown() instanceof OrderProcessFragment));
    }

    @Test
    public void showsTheRouteOnTheMapAndHandsItToANavigator() throws Exception {
        app = AppUnderTest.loggedIn();
        OrderProcessFragment screen = app.open(AppUnderTest.order(9003, "PROCESSING", FLAGS, 0, ""));
        FragmentOrderBinding b = FragmentOrderBinding.bind(screen.getView());
        StandInMap map = findMap(b.getRoot());
        // a two-stop route has no stop B row (tapping it had no point to route to)
        assertEquals(View.GONE, b.routeLayout.pointB.getRoot().getVisibility());
        app.until(() -> map.lines.size() >= 2);
        // numbered pins for the stops and the route's ends, the camera moved onto the city
        assertTrue(map.markers.size() >= 2);
        assertEquals(50.4, map.camera.target.latitude, 0.5);
        assertEquals(30.5, map.camera.target.longitude, 0.5);

        b.actionButton.performClick();
        app.until(() -> b.swipeLayout.getVisibility() == View.VISIBLE);
        ResolveInfo navigator = new ResolveInfo();
        navigator.activityInfo = new android.content.pm.ActivityInfo();
        navigator.activityInfo.packageName = "com.example.navigator";
        navigator.activityInfo.name = "Navigate";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("geo:?q=50.463,30.518&navigate=yes")), navigator);
        b.routeButton.performClick();
        Intent handOff = app.started(i -> Intent.ACTION_VIEW.equals(i.getAction()));
        assertEquals("geo:?q=50.463,30.518&navigate=yes", handOff.getDataString());
    }

    static StandInMap findMap(View view) {
        if (view instanceof StandInMap)
            return (StandInMap) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                StandInMap map = findMap(((ViewGroup) view).getChildAt(i));
                if (map != null)
                    return map;
            }
        return null;
    }
}

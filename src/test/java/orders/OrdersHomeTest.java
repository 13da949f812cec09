package orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.LoggedInApp;
import ua.com.soltetec.driver.ui.MainActivity;

/**
 * The orders home as MainActivity shows it after login: the driver goes offline and online with
 * the switch and the status line follows; the auto-capture toggle and the three order tabs are
 * there.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersHomeTest {

    @Test
    public void theDriverGoesOfflineAndOnlineAndSeesTheStatus() throws Exception {
        MainActivity activity = LoggedInApp.start();
        Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        View root = home.getView();
        SwitchCompat online = root.findViewById(R.id.enable_switch);
        TextView status = root.findViewById(R.id.count_text);

        assertTrue(online.isChecked());
        assertEquals("Online: taking orders", status.getText().toString());
        online.setChecked(false);
        LoggedInApp.pumpUntil(() -> false, 200);
        assertEquals("Offline: switch on to take orders", status.getText().toString());
        // Going offline pauses the driver in the app (the status is kept locally, not sent): the
        // drawer header says so.
        TextView driverStatus = activity.findViewById(R.id.main_header_status);
        assertEquals(View.VISIBLE, driverStatus.getVisibility());
        assertTrue(driverStatus.getText().toString().startsWith("Paused"));
        online.setChecked(true);
        LoggedInApp.pumpUntil(() -> false, 200);
        assertEquals("Online: taking orders", status.getText().toString());
        assertTrue(!driverStatus.getText().toString().contains("Paused"));

        // The auto-capture toggle and the tabs Free / Active / Pre-orders (top strip with bottom navigation off).
        AppCompatToggleButton autoCapture = root.findViewById(R.id.toggle_button);
        assertTrue(autoCapture.isShown());
        assertTrue(root.findViewById(R.id.filters_badge).isShown());
        TabLayout tabs = root.findViewById(R.id.secondary_tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Free", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.title)).getText().toString());
        assertEquals("Active", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.title)).getText().toString());
        assertEquals("Pre-orders", ((TextView) tabs.getTabAt(2).getCustomView().findViewById(R.id.title)).getText().toString());
    }
}

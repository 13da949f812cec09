/*
 * Starts MainActivity logged in and inspects the home fragment shown in its content frame. The
 * first test toggles the online switch and checks the home status line and the drawer header after
 * letting the app run briefly. The second test replaces Robolectric's media data sources with
 * labels built from each resource's offset, so that a started player can be matched to one raw
 * sound.
 */
package orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.AssetFileDescriptor;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.LoggedInApp;
import ua.com.soltetec.driver.ui.MainActivity;

/**
 * The orders home as MainActivity shows it after login: the driver goes offline and online with
 * the switch and the status line follows; the auto-capture toggle and the three order tabs are
 * there; a new order plays the chosen new-order sound.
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

        // A freshly logged-in driver starts online.
        assertTrue(online.isChecked());
        assertEquals("Online: taking orders", status.getText().toString());
        online.setChecked(false);
        // Runs the app for 200 ms so the switch listener's updates reach the text views.
        LoggedInApp.pumpUntil(() -> false, 200);
        assertEquals("Offline: switch on to take orders", status.getText().toString());
        // Going offline pauses the driver in the app (the status is kept locally, not sent): the
        // drawer header says so.
        TextView driverStatus = activity.findViewById(R.id.main_header_status);
        assertEquals(View.VISIBLE, driverStatus.getVisibility());
        // Only the prefix is checked; the header may add more after "Paused".
        assertTrue(driverStatus.getText().toString().startsWith("Paused"));
        online.setChecked(true);
        LoggedInApp.pumpUntil(() -> false, 200);
        assertEquals("Online: taking orders", status.getText().toString());
        assertTrue(!driverStatus.getText().toString().contains("Paused"));

        // The auto-capture toggle and the tabs Free / Active / Pre-orders (top strip with bottom navigation off).
        AppCompatToggleButton autoCapture = root.findViewById(R.id.toggle_button);
        // isShown needs the view and all of its ancestors to be visible.
        assertTrue(autoCapture.isShown());
        assertTrue(root.findViewById(R.id.filters_badge).isShown());
        TabLayout tabs = root.findViewById(R.id.secondary_tabs);
        assertEquals(3, tabs.getTabCount());
        // Tab titles live in each tab's custom view, not in the tab's own text.
        assertEquals("Free", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.title)).getText().toString());
        assertEquals("Active", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.title)).getText().toString());
        assertEquals("Pre-orders", ((TextView) tabs.getTabAt(2).getCustomView().findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void aNewOrderPlaysTheChosenNewOrderSound() throws Exception {
        // Robolectric plays no audio: a player's source is told by where its sound lies in the app's package.
        DataSource.setFileDescriptorTransform((fd, offset) -> "raw@" + offset);
        // Gives every source a 200 ms duration and no preparation delay, so preparing succeeds and
        // a player can reach STARTED.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects the shadow of every player created from here on, including the app's own.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        MainActivity activity = LoggedInApp.start();
        // The stand-in's free orders reach the app as new orders, each with the new-order sound: Oberon
        // (notification_2) until the driver picks another.
        LoggedInApp.connect();
        DataSource oberon;
        // The descriptor is opened only to read the resource's start offset, and
        // try-with-resources closes it.
        try (AssetFileDescriptor sound = activity.getResources().openRawResourceFd(
                activity.getResources().getIdentifier("notification_2", "raw", activity.getPackageName()))) {
            // Builds the same label the transform gives the app's player, so equals matches only
            // the notification_2 sound.
            oberon = DataSource.toDataSource("raw@" + sound.getStartOffset());
        }
        // Passes once any player with that source has started within 8 s.
        assertTrue(LoggedInApp.pumpUntil(() -> players.stream().anyMatch(player -> oberon.equals(player.getDataSource())
                && player.getState() == ShadowMediaPlayer.State.STARTED), 8000));
    }
}

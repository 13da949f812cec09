/*
 * Checks that resource number 2131886346, which DriverApplication hard-codes, still names app_name
 * in the built app, so the notification title keeps loading.
 */
package ua.com.soltetec.driver;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The code reads resources by numbers it hard-codes; the build pins each to that number. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PinnedResourcesTest {
    @Test
    public void notificationTitleLoadsByTheNumberDriverApplicationUses() {
        Context context = RuntimeEnvironment.getApplication();
        // Comparing through R.string.app_name instead of a literal text keeps the check
        // independent of the device language.
        assertEquals(context.getString(R.string.app_name), context.getString(2131886346));
        // The entry name is checked as well, because two different strings could happen to share
        // the same text.
        assertEquals("app_name", context.getResources().getResourceEntryName(2131886346));
    }
}

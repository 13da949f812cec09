/*
 * Gives PushTokenManager a fake ApiSender that records each request and answers at once with
 * success or failure, according to serverAccepts. The preferences are real and backed by
 * SharedPreferences, so a second manager built on the same store sees the first manager's token
 * and its "new_is_registered" flag. The tests check that the flag follows the server's answer and
 * that ensureToken sends only while the token is not marked as registered.
 */
package pushtoken;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import ua.com.soltetec.driver.core.api.ApiRequest;
import ua.com.soltetec.driver.core.api.ApiResponse;
import ua.com.soltetec.driver.core.api.ApiSender;
import ua.com.soltetec.driver.core.api.DriverRequest;
import ua.com.soltetec.driver.core.services.IPreferences;
import ua.com.soltetec.driver.core.services.SharedPreferencesStore;
import ua.com.soltetec.driver.utils.ApiBranchPrefs;

/** A push token is registered once with the server and remembered across restarts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushTokenManagerTest {

    private final List<ApiRequest> sent = new ArrayList<>();
    /**
     * Read at the moment each request is sent, so changing it between calls changes only later
     * answers.
     */
    private boolean serverAccepts = true;
    /**
     * Answers synchronously, so the assertions right after saveToken or ensureToken already see
     * the outcome.
     */
    private final ApiSender sender = (request, callback) -> {
        sent.add(request);
        callback.onResult(request, new ApiResponse<>(serverAccepts));
    };
    private IPreferences prefs;

    @Before
    public void setUp() {
        ApiBranchPrefs.init(RuntimeEnvironment.getApplication());
        prefs = new SharedPreferencesStore(RuntimeEnvironment.getApplication());
    }

    @Test
    public void savedTokenIsSentOnceAndKept() {
        PushTokenManager manager = new PushTokenManager(sender, prefs);
        manager.saveToken("token-1");
        assertEquals(1, sent.size());
        assertTrue(sent.get(0) instanceof DriverRequest.PushToken);
        assertEquals("https://rides.example/api/v1/driver/push/token", sent.get(0).getUrl());
        assertTrue(prefs.getBoolean("new_is_registered"));

        // A new manager on the same preferences stands for a restart, and it reads the saved token
        // back.
        PushTokenManager restarted = new PushTokenManager(sender, prefs);
        assertEquals("token-1", restarted.getToken());
        // The token is already marked as registered, so no second request goes out.
        restarted.ensureToken();
        assertEquals(1, sent.size());
    }

    @Test
    public void refusedTokenIsSentAgainLater() {
        serverAccepts = false;
        PushTokenManager manager = new PushTokenManager(sender, prefs);
        manager.saveToken("token-2");
        // A refused registration leaves the flag false, which makes a later ensureToken send
        // again.
        assertFalse(prefs.getBoolean("new_is_registered"));

        serverAccepts = true;
        new PushTokenManager(sender, prefs).ensureToken();
        // The second request counts as the retry, and this time the server's acceptance sets the
        // flag.
        assertEquals(2, sent.size());
        assertTrue(prefs.getBoolean("new_is_registered"));
    }
}

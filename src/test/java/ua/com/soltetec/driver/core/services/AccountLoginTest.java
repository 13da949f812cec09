/*
 * Runs DriverAccountRepository with a lambda ApiSender that records each request and answers at
 * once from nextData or nextError. It also uses a one-field SessionStore, a fixed TokenStore and a
 * private EventBus. Because every answer is synchronous, login and logout finish inside the call
 * and their effects can be checked right after. ReloadEvents the repository posts are collected in
 * posted through onEvent. A test must set nextData or nextError before each call, since the sender
 * answers with whatever is set at that moment.
 */
package ua.com.soltetec.driver.core.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import events.ReloadEvent;
import pushtoken.TokenStore;
import ua.com.soltetec.driver.core.AuthStatusDto;
import ua.com.soltetec.driver.core.api.ApiRequest;
import ua.com.soltetec.driver.core.api.ApiResponse;
import ua.com.soltetec.driver.core.api.ApiSender;
import ua.com.soltetec.driver.core.api.DriverRequest;
import ua.com.soltetec.driver.core.api.SessionStore;
import ua.com.soltetec.driver.core.api.dto.ApiErrors;
import ua.com.soltetec.driver.utils.ApiBranchPrefs;

/**
 * Logging in through the profile service stores the session and the account, and logging out
 * clears them (the server's answers stand in for the network).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountLoginTest {

    /**
     * A successful SMS login answer. Its sessionId, uid, inviteCode, name and avatar are the
     * values the login test reads back.
     */
    private static final String AUTHORIZED = "{\"status\":\"Authorized\",\"type\":\"Sms\",\"driver\":{"
            + "\"sessionId\":\"sess-1\",\"uid\":\"uid-7\","
            + "\"account\":{\"inviteCode\":\"INV42\",\"verified\":true,\"recruitment\":false},"
            + "\"profile\":{\"name\":\"Ivan\",\"avatar\":\"img-1\",\"groups\":[]}}}";

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Every request in order of sending, so index 0 is the login and index 1 the logout.
     */
    private final List<ApiRequest> sent = new ArrayList<>();
    private final List<Object> posted = new ArrayList<>();
    /**
     * The answer stays set until reassigned, so every later request receives it too.
     */
    private Object nextData;
    private ApiErrors nextError;
    /**
     * Null before login and again after logout.
     */
    private String session;

    private final SessionStore sessionStore = new SessionStore() {
        @Override public String getSessionId() { return session; }
        @Override public void setSessionId(String sessionId) { session = sessionId; }
    };
    private final ApiSender sender = (request, callback) -> {
        sent.add(request);
        // An error takes precedence over data: with nextError set, the failure response carries
        // that error and nextData is ignored.
        callback.onResult(request, nextError == null ? new ApiResponse<Object>(true, nextData) : new ApiResponse<Object>(false, nextError));
    };
    /**
     * Every method is a no-op, and the only value ever read is the push token push-1.
     */
    private final TokenStore tokens = new TokenStore() {
        @Override public void refresh() { }
        @Override public void saveToken(String token) { }
        @Override public String getToken() { return "push-1"; }
        @Override public void ensureToken() { }
    };

    private IPreferences prefs;
    private ProfileService profile;

    @Before
    public void setUp() {
        ApiBranchPrefs.init(context);
        prefs = new SharedPreferencesStore(context);
        // A fresh bus for each test keeps events from other tests out of posted. Registering
        // before the repository is built also catches anything posted while it is built.
        EventBus bus = EventBus.builder().build();
        bus.register(this);
        profile = new DriverAccountRepository(sessionStore, sender, prefs, new EventBusBroadcast(bus), tokens, 10200000);
    }

    @Subscribe
    public void onEvent(ReloadEvent event) {
        posted.add(event);
    }

    @Test
    public void loginStoresSessionAccountAndProfile() {
        assertFalse(profile.hasSession());
        // Parsed once and handed back by the sender as the login request's data.
        nextData = new Gson().fromJson(AUTHORIZED, AuthStatusDto.class);
        final boolean[] delivered = {false};
        // Arguments as the login screen passes them: phone, code, country, auto-verify.
        profile.proceedAuth("501234567", "1234", "UA", true, result -> delivered[0] = result.success);

        // The callback has already run because the sender answers within proceedAuth.
        assertTrue(delivered[0]);
        // Login goes out as GetAuthStatus, the first request sent.
        assertTrue(sent.get(0) instanceof DriverRequest.GetAuthStatus);
        assertEquals("sess-1", session);
        assertTrue(profile.hasSession());
        assertEquals("uid-7", profile.getAccountId());
        assertEquals("INV42", profile.getReferralCode());
        // The user id is the phone number that was passed to proceedAuth.
        assertEquals("501234567", profile.getUserId());
        assertEquals("UA", profile.getCountry().getCode());
        assertTrue(profile.isAccountVerified());
        assertEquals("INV42", profile.getAccount().getInviteCode());
        assertEquals("Ivan", profile.getName());
        assertEquals("img-1", profile.getAvatar());
        // Exactly one reload event is posted, and it says the user is authorized.
        assertEquals(1, posted.size());
        assertTrue(((ReloadEvent) posted.get(0)).authorized);
    }

    @Test
    public void logoutClearsTheSessionEvenWhenTheServerHadEndedIt() {
        nextData = new Gson().fromJson(AUTHORIZED, AuthStatusDto.class);
        profile.proceedAuth("501234567", "1234", "UA", true, result -> { });

        // Clearing data and setting UNAUTHORIZED makes the logout request fail.
        nextData = null;
        nextError = ApiErrors.UNAUTHORIZED;
        profile.logout(result -> { });

        // The logout is the second request recorded.
        assertTrue(sent.get(1) instanceof DriverRequest.Logout);
        // The session is cleared even though the server answered UNAUTHORIZED.
        assertNull(session);
        assertFalse(profile.hasSession());
        assertNull(profile.getAccount());
        // The second reload event reports the user as no longer authorized.
        assertFalse(((ReloadEvent) posted.get(1)).authorized);
    }
}

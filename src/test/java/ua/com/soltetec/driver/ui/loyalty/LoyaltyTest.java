/*
 * Exercises the loyalty screens that open from the drawer of a logged-in MainActivity, plus one
 * plain unit test of challenge sorting and labels. Tests that need a particular challenge first
 * POST it to the server's stub endpoint through putChallenge or post. They then open the programme
 * with open, which taps a drawer item and builds the started activity through next and build.
 * Screens built this way are kept in opened and destroyed after each test in reverse order. Views
 * are located by their content through shows, row, find and all, and balance reads the server's
 * balance directly with the app's saved session.
 */
package ua.com.soltetec.driver.ui.loyalty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import achievements.AchievementsFragment;
import challenge.Challenge;
import challenges.ChallengeComparator;
import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.core.models.challenges.ChallengeConfigRewardType;
import ua.com.soltetec.driver.core.models.challenges.ChallengeConfigStatus;
import ua.com.soltetec.driver.core.models.challenges.ChallengeStatus;
import ua.com.soltetec.driver.core.services.SharedPreferencesStore;
import ua.com.soltetec.driver.ui.LoggedInApp;
import ua.com.soltetec.driver.ui.MainActivity;
import ua.com.soltetec.driver.ui.loyalty.about.AboutLoyaltyProgramActivity;
import ua.com.soltetec.driver.ui.loyalty.tasks.details.TaskDetailsActivity;
import ua.com.soltetec.driver.ui.view.NewAppBanner;

/**
 * The loyalty programme opened from the drawer after login, against the stand-in server: its tabs,
 * the challenges with their rewards, one challenge, the programme's about page, the promo codes and
 * the achievements page. Each test that takes a reward puts a challenge of its own on the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyTest {

    /**
     * Both the promo dialog and the achievements banner must start a view intent whose data begins
     * with this prefix.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";

    /** The screens a test opened, closed after it so that the next test's theme change finds none. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        // The loop walks backwards so the newest screen is destroyed first. The list is an
        // instance field and JUnit creates a new instance for each test, so it starts empty every
        // time.
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).pause().stop().destroy();
    }

    @Test
    public void drawerOpensTheProgrammeOnItsTasksTab() throws Exception {
        LoyaltyProgramActivity loyalty = open(LoggedInApp.start(), R.id.menu_tasks);
        TabLayout tabs = loyalty.findViewById(R.id.tabs);
        ViewPager pager = loyalty.findViewById(R.id.pager);
        assertEquals(3, tabs.getTabCount());
        // Opening from the tasks item selects the middle tab, index 1, and the pager follows that
        // selection.
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals(1, pager.getCurrentItem());
        // The nested task tabs are the first TabLayout shown inside the pager.
        TabLayout taskTabs = find(pager, TabLayout.class, 0);
        assertEquals(2, taskTabs.getTabCount());                         // active and completed

        tabs.getTabAt(0).select();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void completedChallengeRewardIsTakenFromTheList() throws Exception {
        MainActivity main = LoggedInApp.start();
        // The challenge is posted before the screen opens, so the first load of the list already
        // includes it.
        String title = putChallenge();
        LoyaltyProgramActivity loyalty = open(main, R.id.menu_tasks);
        ViewPager pager = loyalty.findViewById(R.id.pager);
        // Seeing a challenge on the active tab shows the first load is done before the test
        // switches to the completed tab.
        assertTrue(LoggedInApp.pumpUntil(() -> shows(pager, "Weekend marathon"), 15000));   // the active tab
        find(pager, TabLayout.class, 0).getTabAt(1).select();
        assertTrue(LoggedInApp.pumpUntil(() -> row(pager, title) != null, 15000));
        View row = row(pager, title);
        View take = row.findViewById(R.id.trip_status_action_button);
        assertEquals(View.VISIBLE, take.getVisibility());
        assertTrue(shows(row, "150\u20b4"));                            // the reward, sent in minor units
        // The balance is read straight from the server before the tap, to compare with the amount
        // afterwards.
        double before = balance();

        take.performClick();
        String rewarded = loyalty.getString(R.string.challenge_rewarded);
        // The row is looked up again on every poll, because after the claim the list may rebind
        // and the old view may no longer be shown.
        assertTrue(LoggedInApp.pumpUntil(() -> row(pager, title) != null && shows(row(pager, title), rewarded), 15000));
        assertEquals(View.GONE, row(pager, title).findViewById(R.id.trip_status_action_button).getVisibility());
        // Example: the reward is posted as 15000 and shown as 150, so a balance of 1000 must then
        // read 1150. The 0.001 delta absorbs double rounding.
        assertEquals(before + 150, balance(), 0.001);                      // the balance moves by the reward shown
    }

    @Test
    public void oneChallengeShowsItsStagesAndItsRewardIsClaimed() throws Exception {
        MainActivity main = LoggedInApp.start();
        String title = putChallenge();
        LoyaltyProgramActivity loyalty = open(main, R.id.menu_tasks);
        ViewPager pager = loyalty.findViewById(R.id.pager);
        find(pager, TabLayout.class, 0).getTabAt(1).select();
        assertTrue(LoggedInApp.pumpUntil(() -> row(pager, title) != null, 15000));
        row(pager, title).performClick();
        TaskDetailsActivity details = next(loyalty, TaskDetailsActivity.class);
        View screen = details.getWindow().getDecorView();
        assertTrue(shows(screen, title));
        // The description from the posted JSON must appear on the details screen.
        assertTrue(shows(screen, "Complete 5 rainy orders"));
        View take = details.findViewById(R.id.driver_button);
        assertEquals(View.VISIBLE, take.getVisibility());

        take.performClick();
        // The claim button hides only after the server answers, and only then must the rewarded
        // label show.
        assertTrue(LoggedInApp.pumpUntil(() -> take.getVisibility() == View.GONE, 15000));
        assertTrue(shows(screen, details.getString(R.string.challenge_rewarded)));
    }

    @Test
    public void challengeWithoutStagesIsListedAndOpens() throws Exception {
        MainActivity main = LoggedInApp.start();
        // This challenge has an empty stages array and InProgress status, so it appears on the tab
        // shown by default and no tab switch is needed.
        post("{\"challengeConfigId\":601,\"challengeConfigStatus\":\"Activated\",\"challengeConfigTitle\":\"Airport week\","
                + "\"challengeConfigDescription\":\"Take airport orders\",\"challengeConfigRewardType\":\"balance\","
                + "\"challengeConfigStages\":[],\"challengeConfigModeration\":false,\"isChallengeDone\":false,"
                + "\"completedOrders\":0,\"status\":\"InProgress\",\"statusReason\":[],\"isRewarded\":false}");
        LoyaltyProgramActivity loyalty = open(main, R.id.menu_tasks);
        ViewPager pager = loyalty.findViewById(R.id.pager);
        assertTrue(LoggedInApp.pumpUntil(() -> row(pager, "Airport week") != null, 15000));
        row(pager, "Airport week").performClick();
        TaskDetailsActivity details = next(loyalty, TaskDetailsActivity.class);
        assertTrue(shows(details.getWindow().getDecorView(), "Take airport orders"));
    }

    @Test
    public void aboutPageShowsTheTotalReward() throws Exception {
        LoyaltyProgramActivity loyalty = open(LoggedInApp.start(), R.id.menu_tasks);
        Intent about = null;
        // The loop makes up to 40 tries of about 200 ms each, stopping once the started intent
        // carries a non-null ALT_TOTAL_REWARD.
        for (int i = 0; i < 40 && (about == null || !about.hasExtra("ALT_TOTAL_REWARD")
                || about.getSerializableExtra("ALT_TOTAL_REWARD") == null); i++) {
            LoggedInApp.pumpUntil(() -> false, 200);                      // the total arrives after attach
            // Each click starts a new about intent, and only the last one taken from the shadow is
            // checked.
            shadowOf(loyalty).clickMenuItem(R.id.menu_about);
            about = shadowOf(loyalty).getNextStartedActivity();
        }
        assertEquals(AboutLoyaltyProgramActivity.class.getName(), about.getComponent().getClassName());
        AboutLoyaltyProgramActivity page = build(AboutLoyaltyProgramActivity.class, about);
        LoggedInApp.pumpUntil(() -> false, 200);
        assertEquals(View.VISIBLE, page.findViewById(R.id.text_card_card).getVisibility());
        String total = ((TextView) page.findViewById(R.id.text_card_text)).getText().toString();
        // The total must be a digit followed by digits, whitespace, no-break spaces, dots or
        // commas, then one space and a unit. For example, 1 250,00 followed by a currency sign
        // passes.
        assertTrue(total, total.matches("\\d[\\d\\s\u00a0.,]* \\S+"));
    }

    @Test
    public void promoCodesShowTheirBarcodesAndTheNewAppDialogOpensTheStore() throws Exception {
        LoyaltyProgramActivity loyalty = open(LoggedInApp.start(), R.id.menu_deals);
        ViewPager pager = loyalty.findViewById(R.id.pager);
        // The deals item opens the programme on the first tab.
        assertEquals(0, pager.getCurrentItem());
        assertTrue(LoggedInApp.pumpUntil(() -> row(pager, "Fuel -5%") != null && row(pager, "Car wash") != null, 15000));
        for (String promo : new String[]{"Fuel -5%", "Car wash"}) {               // EAN-13 and CODE-128
            ImageView barcode = row(pager, promo).findViewById(R.id.icon_image);
            assertEquals(View.VISIBLE, barcode.getVisibility());
            // A drawable in each row shows that the barcode for both promo codes was rendered.
            assertNotNull(barcode.getDrawable());
        }

        row(pager, "Fuel -5%").findViewById(R.id.content_row).performClick();
        // ShadowDialog returns the last dialog shown, which is the one opened by the row tap.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.driver_button).performClick();
        // This start is recorded on the application's shadow rather than the activity's, so it is
        // read from there.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith(STORE));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void achievementsPageLeadsToTheNewApp() throws Exception {
        LoyaltyProgramActivity loyalty = open(LoggedInApp.start(), R.id.menu_tasks);
        TabLayout tabs = loyalty.findViewById(R.id.tabs);
        tabs.getTabAt(2).select();
        LoggedInApp.pumpUntil(() -> false, 200);
        Fragment page = null;
        // No direct reference to the page is kept, so the fragment is found by type, and the last
        // AchievementsFragment in the manager wins.
        for (Fragment f : loyalty.getSupportFragmentManager().getFragments()) {
            if (f instanceof AchievementsFragment) page = f;
        }
        assertNotNull(page);
        assertTrue(shows(page.getView(), loyalty.getString(R.string.achievements_new_app_title)));
        ((NewAppBanner) page.getView()).findViewById(R.id.compat_layout).performClick();
        Intent store = shadowOf(loyalty).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith(STORE));
    }

    /** The list's order and the status line each challenge row shows. */
    @Test
    public void challengesSortByEndAndShowTheirStatus() {
        Challenge later = challenge(ChallengeStatus.InProgress, false, 3, new Date(2_000_000L));
        Challenge sooner = challenge(ChallengeStatus.InProgress, false, 3, new Date(1_000_000L));
        Challenge open = challenge(ChallengeStatus.InProgress, false, 3, null);
        List<Challenge> list = new ArrayList<>(Arrays.asList(later, sooner, open));
        // A challenge with no end date sorts first, then the rest go by earliest end, giving open,
        // sooner, later.
        list.sort(new ChallengeComparator());
        assertEquals(Arrays.asList(open, sooner, later), list);

        // the active tab labels by status; the completed tab only rewarded ones
        assertEquals(R.string.challenge_canceled, (int) challenge(ChallengeStatus.Canceled, true, 3, null).labelRes(true, false));
        assertEquals(R.string.challenge_suspended, (int) challenge(ChallengeStatus.Suspended, false, 3, null).labelRes(true, false));
        assertEquals(R.string.challenge_suspended_no_orders, (int) challenge(ChallengeStatus.Suspended, false, 0, null).labelRes(true, false));
        assertEquals(R.string.challenge_done, (int) challenge(ChallengeStatus.Done, true, 3, null).labelRes(true, false));
        assertEquals(R.string.challenge_rewarded, (int) challenge(ChallengeStatus.Approved, true, 3, null).labelRes(true, false));
        assertNull(challenge(ChallengeStatus.InProgress, false, 3, null).labelRes(true, false));
        // With the first flag false, only a rewarded challenge gets a label, even when its status
        // is Done.
        assertEquals(R.string.challenge_rewarded, (int) challenge(ChallengeStatus.Done, true, 3, null).labelRes(false, false));
        assertNull(challenge(ChallengeStatus.Done, false, 3, null).labelRes(false, false));
        assertEquals(R.drawable.ic_challenge_canceled, (int) challenge(ChallengeStatus.Canceled, true, 3, null).iconRes(true, false));
        assertEquals(R.attr.status_done_color, (int) challenge(ChallengeStatus.Done, false, 3, null).statusIconRes(true, false));
    }

    /**
     * Every challenge built here has one fixed stage and the same other fields, and only the
     * status, rewarded flag, order count and stop date come from the caller.
     */
    private static Challenge challenge(ChallengeStatus status, boolean rewarded, int orders, Date stop) {
        List<Challenge.ConfigStages> stages = new ArrayList<>();
        stages.add(new Challenge.ConfigStages(false, null, 5, 150, null));
        return new Challenge(ChallengeConfigStatus.Activated, "Task", "", ChallengeConfigRewardType.Balance, null, null, stop,
                stages, null, false, false, null, null, null, null, 0, 1, null, orders, status, new ArrayList<>(), 150,
                rewarded, null, false);
    }

    /**
     * The field is shared by putChallenge across tests in the same JVM, so each posted id and
     * title stays distinct.
     */
    private static int lastId;

    /** Puts a completed challenge with its reward still to take on the stand-in; returns its title. */
    private static synchronized String putChallenge() throws Exception {
        // Example: if the clock's last seven digits are 1234567, the id is 11234567. A second call
        // in the same millisecond gets 11234568, because lastId + 1 then wins the max.
        lastId = Math.max(lastId + 1, (int) (System.currentTimeMillis() % 10_000_000L) + 10_000_000);
        String title = "Rainy day " + lastId;
        String json = "{\"challengeConfigId\":" + lastId + ",\"challengeConfigStatus\":\"Done\",\"challengeConfigTitle\":\"" + title + "\","
                + "\"challengeConfigDescription\":\"Complete 5 rainy orders\",\"challengeConfigRewardType\":\"balance\","
                + "\"challengeConfigStages\":[{\"numOfOrders\":5,\"amount\":15000}],\"challengeConfigModeration\":false,"
                + "\"isChallengeDone\":true,\"completedStages\":1,\"completedOrders\":5,\"status\":\"Done\",\"statusReason\":[],"
                + "\"reward\":15000,\"isRewarded\":false,\"showRewardButton\":true}";
        post(json);
        return title;
    }

    /** Adds the challenge to the top of the stand-in's list. */
    private static void post(String json) throws Exception {
        // The challenge is sent with a fresh OkHttpClient outside the app, to the same host the
        // app's API calls use.
        Request request = new Request.Builder().url("https://rides.example/stub/challenges")
                .post(RequestBody.create(json, MediaType.get("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // try-with-resources closes the response. Any non-success status fails the test and
            // reports the code.
            assertTrue("stand-in answered " + response.code(), response.isSuccessful());
        }
    }

    /** The balance the stand-in holds (GET balance, in major units), read with the app's session. */
    private static double balance() throws Exception {
        // The session id the app stored at login makes this request count as the same driver.
        String session = new SharedPreferencesStore(RuntimeEnvironment.getApplication()).getString("SESSION_ID");
        Request request = new Request.Builder().url("https://rides.example/api/v1/driver/balance")
                .header("Authorization", "Bearer " + session).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // The body must hold data.amount as a number, and a missing field throws and fails the
            // test.
            return JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("data").get("amount").getAsDouble();
        }
    }

    /** Taps the drawer item and opens the loyalty screen it starts. */
    private LoyaltyProgramActivity open(MainActivity main, int item) throws Exception {
        NavigationView menu = main.findViewById(R.id.navigation_view);
        // The drawer item's action runs as a tap would, and it starts the loyalty activity from
        // main.
        menu.getMenu().performIdentifierAction(item, 0);
        LoyaltyProgramActivity loyalty = next(main, LoyaltyProgramActivity.class);
        // Running the looper for 200 ms lets the pager's fragments attach and begin loading.
        LoggedInApp.pumpUntil(() -> false, 200);
        return loyalty;
    }

    private <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return build(cls, intent);
    }

    private <T extends Activity> T build(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The list row (a direct child of a shown RecyclerView) that shows the text, or null. */
    private static View row(View root, String text) {
        for (RecyclerView list : all(root, RecyclerView.class, new ArrayList<>())) {
            if (!list.isShown()) continue;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        // Each view's own visibility is checked as the tree is walked, so a GONE or INVISIBLE
        // group hides its whole subtree. The visibility of root's own parents is never checked.
        if (view == null || view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static <T extends View> T find(View root, Class<T> cls, int index) {
        List<T> found = all(root, cls, new ArrayList<>());
        // Hidden views are dropped before indexing, so index 0 is the first shown match in
        // depth-first order. An index past the end throws.
        found.removeIf(v -> !v.isShown());
        return found.get(index);
    }

    private static <T extends View> List<T> all(View view, Class<T> cls, List<T> into) {
        // The walk is depth first with each parent before its children. It appends to into and
        // returns the same list, so callers can start it with a fresh one.
        if (cls.isInstance(view)) into.add(cls.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all(((ViewGroup) view).getChildAt(i), cls, into);
        }
        return into;
    }
}

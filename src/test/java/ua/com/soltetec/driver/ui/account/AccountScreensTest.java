/*
 * Robolectric tests that drive the account screens from a logged-in MainActivity. Each test starts
 * the app through LoggedInApp, opens AccountActivity by firing the drawer's profile item, reaches
 * a tab's fragment with page, and then works that fragment's views directly. Activities the app
 * starts are taken from the shadow's started-intent queue by startedIntent and built by open,
 * which records each controller in OPENED. After every test, closeScreens tears those controllers
 * down, along with the shared main activity and the socket service. Tests that change server state
 * do so by POSTing to the test server's stub routes, and they reset that state in finally blocks
 * because it persists from one test to the next.
 */
package ua.com.soltetec.driver.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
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
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import app.payment.PaymentMethodsFragment;
import auth.PhoneAuthFragment;
import app.ui.reviews.ReviewsFragment;
import profile.FilterHost;
import stats.ui.StatsFragment;
import ua.com.soltetec.driver.ui.account.profile.edit.EditProfileActivity;
import ua.com.soltetec.driver.ui.account.profile.fields.ProfileTextFieldView;
import ua.com.soltetec.driver.ui.account.profile.fields.ProfileTitleFieldView;
import ua.com.soltetec.driver.ui.account.suspended.SuspendedStateActivity;
import ua.com.soltetec.driver.services.connection.ServerConnectionService;
import ua.com.soltetec.driver.ui.view.PhoneEditText;
import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.LoggedInApp;
import ua.com.soltetec.driver.ui.MainActivity;

/**
 * The account screens as the app opens them against the stand-in: the account tabs from the
 * drawer, statistics by period with the clients' comments, the profile, and the black list.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /** The screens a test opened; closed after it, so that none outlives its test. */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    /**
     * setup() takes the new activity through create, start and resume. The controller is inserted
     * at the front of OPENED, so closeScreens destroys the newest screen first, before the screen
     * that started it.
     */
    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        OPENED.add(0, controller);
        return controller.get();
    }

    /**
     * Static so that closeScreens, which runs after each test, can reach the activity that start
     * created. It stays null when a test never called start.
     */
    private static MainActivity main;
    /**
     * Set only by tests that call LoggedInApp.connect. closeScreens destroys it and clears it.
     */
    private static ServiceController<ServerConnectionService> connection;

    /** The app logged in; its MainActivity is closed after the test too. */
    private static MainActivity start() throws Exception {
        // The activity is stored before it is returned, so it is still closed if the test fails
        // later.
        main = LoggedInApp.start();
        return main;
    }

    /**
     * A screen left open would still follow the app's day/night switch in the next test (each
     * start sets it), from a looper that is gone.
     */
    @After
    public void closeScreens() {
        // Each screen is taken through pause, stop and destroy in that order. The list is then
        // cleared so the next test does not destroy the same controllers twice.
        for (ActivityController<?> controller : OPENED) controller.pause().stop().destroy();
        OPENED.clear();
        // The field is cleared after destroy, so a later test that never connects does not touch
        // this test's service.
        if (connection != null) {
            connection.destroy();
            connection = null;
        }
        if (main != null) {
            // main was not built through a controller here, so its lifecycle is driven through
            // Instrumentation instead, in the same pause, stop, destroy order.
            Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
            instrumentation.callActivityOnPause(main);
            instrumentation.callActivityOnStop(main);
            instrumentation.callActivityOnDestroy(main);
            main = null;
        }
    }

    /** Opens the account the way the drawer's "Profile" item does. */
    private static AccountActivity openAccount(MainActivity main) throws Exception {
        // performIdentifierAction runs the handler that a tap on the drawer item would run,
        // without the drawer being opened.
        NavigationView menu = main.findViewById(R.id.navigation_view);
        menu.getMenu().performIdentifierAction(R.id.menu_profile, 0);
        return started(main, AccountActivity.class);
    }

    /**
     * The tab index must match the page that holds the class: 0 stats, 1 profile, 2 payment, 3
     * reviews. The first fragment of the class found in the manager is returned. If none is
     * attached, the AssertionError names the class.
     */
    private static <T extends Fragment> T page(AccountActivity account, Class<T> cls, int tab) throws Exception {
        ((TabLayout) account.findViewById(R.id.tabLayout)).getTabAt(tab).select();
        // The condition is never true, so this pump always runs the full 300 ms. Its only purpose
        // is to let the pager attach the selected page's fragment.
        LoggedInApp.pumpUntil(() -> false, 300);
        for (Fragment f : account.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        throw new AssertionError("no " + cls.getSimpleName() + " page");
    }

    /** The first shown text view under root whose text starts with the given text, or null. */
    private static TextView text(View root, String start) {
        // Only shown views match, so text inside a hidden group is never found. The match is by
        // prefix, so a given start also finds a longer text.
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().startsWith(start)) {
            return (TextView) root;
        }
        // The search is depth-first in child order, so the first match in that order wins.
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = text(group.getChildAt(i), start);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static boolean shows(View root, String start) {
        return text(root, start) != null;
    }

    /** The first view of the class under root. */
    private static <T extends View> T list(View root, Class<T> cls) {
        // The root itself is tested first, then its descendants depth-first. Any view class can be
        // found this way, not only lists. The result is null when nothing matches.
        if (cls.isInstance(root)) return cls.cast(root);
        // The instanceof check sits in the loop condition, so a root that is not a group ends the
        // loop at once.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = list(((ViewGroup) root).getChildAt(i), cls);
            if (found != null) return found;
        }
        return null;
    }

    /** Posts to one of the stand-in's test-control routes (its state outlives a test). */
    private static void stub(String path, RequestBody body) throws Exception {
        // The request goes to a control route of the test server, not through the app's own
        // client. Any non-2xx answer fails the test.
        Request request = new Request.Builder().url("https://rides.example/stub/" + path).post(body).build();
        // try-with-resources closes the response, which releases its connection.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(response.isSuccessful());
        }
    }

    /** Clicks the profile row (or a group's edit button) showing the text; opens EditProfileActivity from its intent. */
    private static EditProfileActivity edit(AccountActivity account, View profile, String shown) throws Exception {
        // The matching text view is found first, then its parents are climbed until a field view
        // is reached. If no shown text matches, row is null and getParent throws a
        // NullPointerException.
        View row = text(profile, shown);
        while (!(row instanceof ProfileTextFieldView) && !(row instanceof ProfileTitleFieldView)) {
            row = (View) row.getParent();
        }
        // A title row is edited through its closeButton. A text row is edited by clicking the row
        // itself.
        if (row instanceof ProfileTitleFieldView) row.findViewById(R.id.closeButton).performClick();
        else row.performClick();
        return started(account, EditProfileActivity.class);
    }

    private static void changePhone(AccountActivity account, View profile, String shown, String phone) throws Exception {
        EditProfileActivity screen = edit(account, profile, shown);
        // The editor holds the number without the "+380" prefix. For example, "+380501234567"
        // becomes "501234567", which is also the form the phone argument takes.
        assertEquals(shown.replace("+380", ""), ((PhoneEditText) screen.findViewById(R.id.phone_input)).getPhone());
        ((PhoneEditText) screen.findViewById(R.id.phone_input)).setPhone(phone);
        screen.findViewById(R.id.submit_button).performClick();
        // Submitting leads to the code-entry dialog; this waits up to 5 s for it to be showing.
        assertTrue(LoggedInApp.pumpUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing(), 5000));
        AlertDialog code = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) code.findViewById(R.id.input_field)).setText("1234");
        // The code "1234" is sent from the dialog. The editor must then finish with RESULT_OK, so
        // this fails unless the server accepted the code.
        code.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(LoggedInApp.pumpUntil(screen::isFinishing, 5000));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void thePhoneEmailAndAGroupAreEditedFromTheProfile() throws Exception {
        AccountActivity account = openAccount(start());
        View profile = page(account, FilterHost.class, 1).getView();
        // The profile fills in asynchronously from the server. Waiting for the licence number
        // ensures it has loaded before any row is looked up.
        assertTrue(LoggedInApp.pumpUntil(() -> shows(profile, "KXA123456"), 5000));

        // The phone: the code the stand-in sent confirms the new number; then it is changed back.
        changePhone(account, profile, "+380501234567", "501239999");
        // The second call restores the first number, so tests that run later still find the seeded
        // phone.
        assertTrue(LoggedInApp.pumpUntil(() -> shows(profile, "+380501239999"), 5000));
        changePhone(account, profile, "+380501239999", "501234567");

        // The e-mail: the server takes the new address and reports the confirmation letter.
        EditProfileActivity email = edit(account, profile, "taras@mail.example");
        ((TextInputLayout) email.findViewById(R.id.scroll_form_with_button_input_layout)).getEditText()
                .setText("driver@mail.example");
        email.findViewById(R.id.submit_button).performClick();
        assertTrue(LoggedInApp.pumpUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing(), 5000));
        AlertDialog sent = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirmation's message must contain the new address before the dialog is dismissed.
        assertTrue(((TextView) sent.findViewById(android.R.id.message)).getText().toString()
                .contains("driver@mail.example"));
        sent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(LoggedInApp.pumpUntil(email::isFinishing, 2000));

        // A group: the dynamic form saves the edited item, and the profile shows what came back.
        EditProfileActivity group = edit(account, profile, "Documents");
        // Items in the dynamic form are found by tag under header_layout. The first EditText
        // inside the "license" item receives the new number.
        View licence = group.findViewById(R.id.header_layout).findViewWithTag("license");
        ((TextView) list(licence, EditText.class)).setText("KXA654321");
        // The licence photo: the picked image is uploaded and the item takes the server's id.
        group.findViewById(R.id.header_layout).findViewWithTag("imageLicence").performClick();
        // The photo tap starts a content picker. Its intent is taken from the queue, and no picker
        // actually runs.
        Intent pick = shadowOf(group).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A four-byte file in the cache directory is returned as the picked data through
        // receiveResult, as a picker's result would be.
        File picked = new File(group.getCacheDir(), "licence.jpg");
        Files.write(picked.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        shadowOf(group).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The processed image shows up in the files directory as imageLicence.webp. The extra 1 s
        // pump that follows lets pending work run before the form is submitted.
        assertTrue(LoggedInApp.pumpUntil(() -> new File(group.getFilesDir(), "imageLicence.webp").exists(), 5000));
        LoggedInApp.pumpUntil(() -> false, 1000);
        group.findViewById(R.id.submit_button).performClick();
        assertTrue(LoggedInApp.pumpUntil(group::isFinishing, 5000));
        // The editor's result code and data are handed to AccountActivity explicitly, together
        // with the editor's intent. The profile is then expected to show the number the server
        // returned.
        shadowOf(account).receiveResult(group.getIntent(), shadowOf(group).getResultCode(), shadowOf(group).getResultIntent());
        assertTrue(LoggedInApp.pumpUntil(() -> shows(profile, "KXA654321"), 5000));
        TextView photo = text(profile, "Licence photo");
        // The licence photo row's subtitle must read "Photo" once the item holds the uploaded
        // image.
        assertEquals("Photo", ((TextView) ((View) photo.getParent()).findViewById(R.id.subtitleText)).getText().toString());
    }

    /** Waits for the app to start the activity of the class (passing over others) and gives its intent. */
    private static Intent startedIntent(Activity from, Class<? extends Activity> cls) throws Exception {
        // A one-element array lets the lambda store the intent, since a lambda can only capture
        // effectively final locals.
        Intent[] found = new Intent[1];
        assertTrue(cls.getSimpleName() + " started", LoggedInApp.pumpUntil(() -> {
            // Each poll pops one intent from the queue. Intents for other classes are discarded
            // and cannot be fetched later. The wait lasts at most 15 s.
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null && cls.getName().equals(next.getComponent().getClassName())) found[0] = next;
            return found[0] != null;
        }, 15000));
        return found[0];
    }

    private static <T extends Activity> T started(Activity from, Class<T> cls) throws Exception {
        return open(cls, startedIntent(from, cls));
    }

    private static RequestBody json(String json) {
        return RequestBody.create(json, MediaType.get("application/json"));
    }

    @Test
    public void aDriverNotYetCheckedAppliesAnInviteCode() throws Exception {
        MainActivity main = start();
        connection = LoggedInApp.connect();
        try {
            // The account is marked unverified on the server. The finally block marks it verified
            // again so later tests are unaffected.
            stub("account", json("{\"verified\":false}"));
            // An unchecked account has no photo control in the drawer.
            NavigationView menu = main.findViewById(R.id.navigation_view);
            // Hiding this item shows that the app received the changed account before the account
            // screen is opened.
            assertTrue(LoggedInApp.pumpUntil(() -> !menu.getMenu().findItem(R.id.menu_photo_control).isVisible(), 15000));
            AccountActivity account = openAccount(main);
            View profile = page(account, FilterHost.class, 1).getView();
            assertTrue(LoggedInApp.pumpUntil(() -> shows(profile, "Enter an invite code"), 5000));

            // On an unverified profile, second_button starts the invite-code editor.
            profile.findViewById(R.id.second_button).performClick();
            EditProfileActivity invite = started(account, EditProfileActivity.class);
            ((TextInputLayout) invite.findViewById(R.id.scroll_form_input_layout)).getEditText().setText("FRIEND42");
            invite.findViewById(R.id.submit_button).performClick();
            assertTrue(LoggedInApp.pumpUntil(invite::isFinishing, 5000));
            assertEquals(Activity.RESULT_OK, shadowOf(invite).getResultCode());
        } finally {
            stub("account", json("{\"verified\":true}"));
        }
    }

    @Test
    public void aSuspendedAccountShowsTheSuspendedScreen() throws Exception {
        MainActivity main = start();
        connection = LoggedInApp.connect();
        try {
            // Locking the account is undone in finally, because the server keeps it for later
            // tests.
            stub("account", json("{\"locked\":true}"));
            // The orders state ends once the account came over the socket.
            assertTrue(LoggedInApp.pumpUntil(() -> !main.isOrdersScreenShown(), 20000));
            SuspendedStateActivity suspended = started(main, SuspendedStateActivity.class);
            // Once the account is suspended, the app stops the connection service, and its intent
            // is the next one in the application's stopped-service queue.
            Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
            assertEquals(ServerConnectionService.class.getName(), stopped.getComponent().getClassName());

            // The first button finishes the suspended screen and starts MainActivity.
            suspended.findViewById(R.id.scroll_first_button).performClick();
            assertTrue(suspended.isFinishing());
            assertNotNull(startedIntent(suspended, MainActivity.class));

            // A fresh instance is built from the same intent, because the first one has already
            // finished and the second button still needs testing.
            suspended = open(SuspendedStateActivity.class, suspended.getIntent());
            suspended.findViewById(R.id.scroll_second_button).performClick();
            assertTrue(suspended.isFinishing());
            // The second button takes MainActivity back to phone sign-in in its content frame.
            assertTrue(LoggedInApp.pumpUntil(() -> main.getSupportFragmentManager()
                    .findFragmentById(R.id.content_frame) instanceof PhoneAuthFragment, 5000));
        } finally {
            stub("account", json("{\"locked\":false}"));
        }
    }

    @Test
    public void theDrawersProfileItemOpensTheAccountTabs() throws Exception {
        AccountActivity account = openAccount(start());
        ViewPager pager = account.findViewById(R.id.viewPager);
        TabLayout tabs = account.findViewById(R.id.tabLayout);
        // The account opens on the profile tab; the pager index equals the Tab enum's ordinal.
        assertEquals(AccountActivity.Tab.PROFILE.ordinal(), pager.getCurrentItem());
        assertEquals("Account", account.getSupportActionBar().getTitle().toString());
        assertEquals(4, tabs.getTabCount());

        assertNotNull(page(account, StatsFragment.class, 0));
        assertEquals(0, pager.getCurrentItem());
        assertNotNull(page(account, PaymentMethodsFragment.class, 2));
        assertNotNull(page(account, ReviewsFragment.class, 3));
        assertEquals(3, pager.getCurrentItem());

        // Back on the account screen finishes it; no tab changes back first.
        account.onBackPressed();
        assertTrue(account.isFinishing());
    }

    @Test
    public void statisticsShowThePeriodAndTheClientsComments() throws Exception {
        AccountActivity account = openAccount(start());
        View stats = page(account, StatsFragment.class, 0).getView();
        RecyclerView comments = stats.findViewById(R.id.recyclerView);
        // The seeded statistics hold three comments. The wait ends once the adapter has loaded
        // them.
        assertTrue(LoggedInApp.pumpUntil(() -> comments.getAdapter().getItemCount() == 3, 5000));
        assertEquals("Today", ((TextView) stats.findViewById(R.id.nameLabel)).getText().toString());
        assertEquals("4.86", ((TextView) stats.findViewById(R.id.nameText)).getText().toString());

        // The period sheet: the current month holds the seeded order completed yesterday.
        stats.findViewById(R.id.infoContainer).performClick();
        // The period sheet is the latest dialog. value_3 is the choice that the next assertion
        // shows labelled "This month".
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.value_3).performClick();
        TextView completed = stats.findViewById(R.id.houseText);
        // At least one completed order is required for the chosen month. Orders put by other tests
        // can push the count above one.
        assertTrue(LoggedInApp.pumpUntil(() -> Integer.parseInt(completed.getText().toString()) >= 1, 5000));
        assertEquals("This month", ((TextView) stats.findViewById(R.id.nameLabel)).getText().toString());
        assertTrue(shows(stats, "230.00") && shows(stats, "23.00"));   // its cost and fee, sent in minor units

        // Without "also reviews without text" the stand-in leaves out the review without one.
        CheckBox withoutText = stats.findViewById(R.id.checkBox);
        assertTrue(withoutText.isChecked());
        // Unchecking the box reloads the comments without the one that has no text, so the count
        // drops from 3 to 2.
        withoutText.setChecked(false);
        assertTrue(LoggedInApp.pumpUntil(() -> comments.getAdapter().getItemCount() == 2, 5000));
        // Measuring and laying out makes the RecyclerView create child views for its rows. Without
        // this no row view exists for shows to search.
        comments.measure(0, 0);
        comments.layout(0, 0, 1000, 2000);
        assertTrue(shows(comments, "Clean car, polite driver"));
    }

    @Test
    public void theProfileShowsTheServersGroupsAndLogsOut() throws Exception {
        MainActivity main = start();
        AccountActivity account = openAccount(main);
        View profile = page(account, FilterHost.class, 1).getView();
        assertTrue(LoggedInApp.pumpUntil(() -> shows(profile, "Driving licence number"), 5000));
        assertTrue(shows(profile, "Personal data"));
        assertTrue(shows(profile, "17.05.1990"));
        assertTrue(shows(profile, "Your invite code: DRV1001"));
        assertTrue(shows(profile, "Callsign: K-1001"));

        // first_button opens the rules page as an ACTION_VIEW intent instead of an app screen.
        profile.findViewById(R.id.first_button).performClick();
        Intent rules = shadowOf(account).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rules.getAction());
        assertTrue(rules.getDataString().startsWith("https://rides.example/rules"));

        // third_button asks for confirmation. Confirming logs out, which finishes the account
        // screen and takes MainActivity off the orders screen.
        profile.findViewById(R.id.third_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(LoggedInApp.pumpUntil(account::isFinishing, 5000));
        assertTrue(LoggedInApp.pumpUntil(() -> !main.isOrdersScreenShown(), 5000));
    }

    @Test
    public void aClientIsRemovedFromTheBlackList() throws Exception {
        AccountActivity account = openAccount(start());
        View list = page(account, ReviewsFragment.class, 3).getView();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertTrue(LoggedInApp.pumpUntil(() -> rows.getAdapter().getItemCount() >= 1, 5000));
        // Measuring and laying out gives the list its row views, so their text can be searched.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        assertTrue(shows(rows, "Petro"));
        assertTrue(shows(rows, "Did not come out"));

        // The first row's panelIconImage opens the row's popup menu.
        View row = rows.getChildAt(0);
        row.findViewById(R.id.panelIconImage).performClick();
        // The row's menu: edit, delete.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Position 1 is the second menu item, delete. No item view is passed, only the position
        // and id.
        list(popup.getContentView(), ListView.class).performItemClick(null, 1, 1);
        try {
            assertTrue(LoggedInApp.pumpUntil(() -> rows.getAdapter().getItemCount() == 0, 5000));
            assertTrue(list.findViewById(R.id.contentLayout).isShown());
        } finally {
            // The removed client is added back with the same comment and hidden flag, so later
            // tests find the list as it was seeded.
            stub("blacklist/380501110000", new FormBody.Builder().add("comment", "Did not come out")
                    .add("showInEther", "false").build());
        }
    }
}

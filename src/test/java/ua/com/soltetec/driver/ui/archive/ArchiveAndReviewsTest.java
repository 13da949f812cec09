/*
 * Exercises the archive, rating, client review and comment screens of a logged-in app through
 * LoggedInApp helpers: putOrder puts order JSON on the server, drawer menu actions open screens,
 * and pumpUntil runs the main loop until a condition holds or its time runs out. Screens started
 * by a tap are caught as intents and built with Robolectric, and results go back through
 * receiveResult. Each test takes ids from uniqueId, so the rows it looks for cannot be confused
 * with others. One test registers itself on the default EventBus to collect orders arriving over
 * the server connection and unregisters in finally.
 */
package ua.com.soltetec.driver.ui.archive;

import static ua.com.soltetec.driver.ui.LoggedInApp.find;
import static ua.com.soltetec.driver.ui.LoggedInApp.next;
import static ua.com.soltetec.driver.ui.LoggedInApp.nextIntent;
import static ua.com.soltetec.driver.ui.LoggedInApp.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.ui.binding.MapPanelBinding;
import events.DataUpdateEvent;
import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.core.Order;
import ua.com.soltetec.driver.core.api.dto.OrderDto;
import ua.com.soltetec.driver.services.connection.ServerConnectionService;
import ua.com.soltetec.driver.ui.LoggedInApp;
import ua.com.soltetec.driver.ui.MainActivity;
import ua.com.soltetec.driver.ui.account.AccountActivity;
import ua.com.soltetec.driver.ui.reviews.ClientReviewsActivity;

/**
 * Order history, one archived order, rating its client, a client's reviews and the driver's own
 * comments, each opened the way the app opens it after login, against the stand-in server. The
 * orders and comments each test acts on are its own (unique ids), so the tests do not depend on
 * each other or on what other tests did to the stand-in's seed.
 */
@RunWith(RobolectricTestRunner.class)
public class ArchiveAndReviewsTest {

    @Test
    public void historyIsBrowsedByTabs() throws Exception {
        MainActivity main = LoggedInApp.start();
        // uniqueId steps by at least 10, so id + 1 is free for the second order.
        long id = uniqueId();
        LoggedInApp.putOrder(order(id, "COMPLETED", "Done St " + id, ""));
        LoggedInApp.putOrder(order(id + 1, "DRIVER_CANCELED", "Dropped St " + id, ""));
        ArchiveActivity archive = openArchive(main);
        RecyclerView list = find(archive.getWindow().getDecorView(), RecyclerView.class);
        TabLayout tabs = find(archive.getWindow().getDecorView(), TabLayout.class);
        // Three tabs: tab 0 lists both orders, tab 1 only completed ones, tab 2 only cancelled
        // ones.
        assertEquals(3, tabs.getTabCount());
        // Waits up to 8000 ms for the list to be loaded and bound.
        assertTrue(LoggedInApp.pumpUntil(() -> shows(list, "Done St " + id) && shows(list, "Dropped St " + id), 8000));

        tabs.getTabAt(1).select();                                    // completed
        assertTrue(LoggedInApp.pumpUntil(() -> shows(list, "Done St " + id) && !shows(list, "Dropped St " + id), 8000));
        tabs.getTabAt(2).select();                                    // canceled
        assertTrue(LoggedInApp.pumpUntil(() -> shows(list, "Dropped St " + id) && !shows(list, "Done St " + id), 8000));
    }

    @Test
    public void aPlacesLastWordIsShortenedBeforeAClosingMark() throws Exception {
        MainActivity main = LoggedInApp.start();
        long id = uniqueId();
        // The place name ends in a word in parentheses, which the list shows shortened.
        LoggedInApp.putOrder(order(id, "COMPLETED", "Market " + id + " (square)", ""));
        RecyclerView list = find(openArchive(main).getWindow().getDecorView(), RecyclerView.class);
        assertTrue(LoggedInApp.pumpUntil(() -> shows(list, "Market " + id + " (Sq.)"), 8000));
    }

    @Test
    public void archivedOrderShowsItsTripAndSendsTheReport() throws Exception {
        MainActivity main = LoggedInApp.start();
        long id = uniqueId();
        // The extra field ends in a comma because order() splices it in just before flags.
        LoggedInApp.putOrder(order(id, "COMPLETED", "Report St " + id, "\"canGetReport\":true,"));
        ArchiveOrderDetailsActivity details = openDetails(openArchive(main), id, "Report St " + id);
        View screen = details.getWindow().getDecorView();
        assertTrue(shows(screen, "Ocean Plaza"));
        // 230 is the cost every order() JSON carries.
        assertTrue(shows(screen, "230"));
        assertTrue(shows(screen, details.getString(R.string.archive_status_completed)));

        // second_button is the report button, visible only because canGetReport was set.
        View report = screen.findViewById(R.id.second_button);
        assertEquals(View.VISIBLE, report.getVisibility());
        report.performClick();
        assertTrue(LoggedInApp.pumpUntil(() -> details.getString(R.string.archive_report_sent).equals(ShadowToast.getTextOfLatestToast()), 8000));
    }

    @Test
    public void pastOrdersClientIsRatedWithCommentAndOptions() throws Exception {
        MainActivity main = LoggedInApp.start();
        long id = uniqueId();
        LoggedInApp.putOrder(order(id, "COMPLETED", "Rate St " + id, "\"driverCanRate\":true,"));
        ArchiveOrderDetailsActivity details = openDetails(openArchive(main), id, "Rate St " + id);
        details.findViewById(R.id.first_button).performClick();
        ShadowActivity.IntentForResult rate = shadowOf(details).getNextStartedActivityForResult();
        assertEquals(ArchiveReviewActivity.class.getName(), rate.intent.getComponent().getClassName());
        assertEquals(id, rate.intent.getLongExtra("order_id", 0));
        ArchiveReviewActivity review = Robolectric.buildActivity(ArchiveReviewActivity.class, rate.intent).setup().get();
        RatingBar stars = review.findViewById(R.id.ratingBar);
        EditText comment = review.findViewById(R.id.edit_text_comment);
        // The view with id divider is the one that sends the rating.
        View send = review.findViewById(R.id.divider);
        LayerDrawable layers = (LayerDrawable) stars.getProgressDrawable();   // filled stars stand out
        // Layer 2 of the rating drawable is the filled progress and layer 0 the background, each
        // tinted with SRC_ATOP in its own colour.
        assertEquals(new PorterDuffColorFilter(review.getColor(R.color.rating_active), PorterDuff.Mode.SRC_ATOP), layers.getDrawable(2).getColorFilter());
        assertEquals(new PorterDuffColorFilter(review.getColor(R.color.rating_inactive), PorterDuff.Mode.SRC_ATOP), layers.getDrawable(0).getColorFilter());

        stars.setRating(0f);
        // Setting zero stars leaves one.
        assertEquals(1f, stars.getRating(), 0f);                     // never below one star
        stars.setRating(2f);
        send.performClick();                                          // two stars need a comment
        // A condition that is never true just runs the main loop for the full 500 ms.
        LoggedInApp.pumpUntil(() -> false, 500);
        assertEquals(review.getString(R.string.message_please_add_comment), ShadowToast.getTextOfLatestToast());
        assertFalse(review.isFinishing());

        ((CheckBox) review.findViewById(R.id.checkBox2)).setChecked(true);   // weight 2
        ((CheckBox) review.findViewById(R.id.checkBox4)).setChecked(true);   // weight 8
        comment.setText("Slammed the door");
        send.performClick();
        // Two stars plus a comment is accepted and the screen finishes.
        assertTrue(LoggedInApp.pumpUntil(review::isFinishing, 8000));
        Intent result = shadowOf(review).getResultIntent();
        OrderDto rated = (OrderDto) result.getSerializableExtra(FeedbackFragment.Companion.getModifiedOrderKey());
        assertEquals(2.0, rated.getDriverRating(), 0.0);
        // The ticked options add up their weights: 2 + 8 = 10.
        assertEquals(10, rated.getDriverCommentOptions());
        assertEquals("Slammed the door", rated.getDriverComment());

        // Feeding the result back makes the details screen show the comment and hide the rate
        // button.
        shadowOf(details).receiveResult(rate.intent, Activity.RESULT_OK, result);
        LoggedInApp.pumpUntil(() -> false, 300);
        assertTrue(shows(details.getWindow().getDecorView(), "Slammed the door"));
        assertEquals(View.GONE, details.findViewById(R.id.first_button).getVisibility());
    }

    /** Keeps the orders the socket brings, as the app gets them. */
    private final Map<Long, Order> arrived = new ConcurrentHashMap<>();

    /**
     * Called by EventBus for each data update; orders are keyed by id, and the concurrent map is
     * read from the test thread while updates may be posted from another.
     */
    @Subscribe
    public void onEvent(DataUpdateEvent event) {
        for (Order order : event.notify)
            arrived.put(order.getId(), order);
    }

    @Test
    public void clientsProfileAndReviewsOpenFromTheOrder() throws Exception {
        MainActivity main = LoggedInApp.start();
        // Registered before connecting, so no order delivered by the connection is missed.
        EventBus.getDefault().register(this);
        ServiceController<ServerConnectionService> socket = LoggedInApp.connect();
        try {
            long id = uniqueId();
            LoggedInApp.putOrder(order(id, "PROCESSING", "Pickup St " + id, "\"client\":{\"phone\":\"+380671112233\","
                    + "\"name\":\"Olena\",\"rating\":4.9,\"ratingCount\":57,\"orderCount\":120,\"cancelCount\":2,\"preferences\":[]},"));
            // The order must arrive through the connection, not only be stored, before its details
            // can be shown.
            assertTrue(LoggedInApp.pumpUntil(() -> arrived.containsKey(id), 8000));
            // The order object exactly as the event delivered it is passed to the details view.
            main.showOrderDetails(arrived.get(id), true);
            assertTrue(LoggedInApp.pumpUntil(() -> main.findViewById(R.id.reviews_layout) != null, 5000));
            main.findViewById(R.id.reviews_layout).performClick();
            ClientReviewsActivity reviews = next(ClientReviewsActivity.class);
            View screen = reviews.getWindow().getDecorView();
            RecyclerView list = find(screen, RecyclerView.class);
            assertTrue(LoggedInApp.pumpUntil(() -> shows(list, "Was ready on time"), 8000));
            assertEquals("Olena", ((TextView) screen.findViewById(R.id.third_text)).getText().toString());
            assertEquals("120", ((TextView) screen.findViewById(R.id.eighth_text)).getText().toString());
            assertEquals("2", ((TextView) screen.findViewById(R.id.first_text)).getText().toString());
            assertFalse(shows(list, "Oleh"));

            // the header's box brings the reviews without a comment too
            CheckBox withComments = find(list, CheckBox.class);
            // Row count before the tap, so growth proves the reviews without a comment were added.
            int rows = list.getAdapter().getItemCount();
            withComments.performClick();
            assertTrue(LoggedInApp.pumpUntil(() -> list.getAdapter().getItemCount() > rows, 8000));
            // Scrolling to the end binds the last rows as children, which shows() can only see
            // once laid out.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            assertTrue(LoggedInApp.pumpUntil(() -> shows(list, "Oleh"), 3000));
        } finally {
            // The connection and the registration are undone even when an assertion fails, so
            // later tests do not get this instance's events.
            socket.destroy();
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void ownCommentsAreEditedPublishedAndDeleted() throws Exception {
        MainActivity main = LoggedInApp.start();
        // 38099 followed by at most seven digits of a unique id, so each run's client number is
        // new.
        String client = "38099" + uniqueId() % 10_000_000L;
        String comment = "Kept me waiting " + client;
        // Added over HTTP with showInEther false, so the comment starts hidden and its box
        // checked.
        addToBlacklist(client, comment);

        drawer(main, R.id.menu_profile);
        Intent account = nextIntent(AccountActivity.class);
        RecyclerView list = commentsTab(account);
        assertTrue(LoggedInApp.pumpUntil(() -> shows(list, comment), 8000));
        MapPanelBinding row = MapPanelBinding.bind(rowWith(list, comment));
        assertTrue(row.checkBox.isChecked());                          // the box is checked while hidden

        // The edit dialog's text field is replaced and confirmed; the list must then show the
        // edited text.
        menu(row, R.id.edit_comment);
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.phone_text)).setText(comment + ", twice");
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(LoggedInApp.pumpUntil(() -> shows(list, comment + ", twice"), 8000));
        // Tapping the box publishes the comment; the pause gives the request time to reach the
        // server.
        MapPanelBinding.bind(rowWith(list, comment + ", twice")).checkBox.performClick();   // publish
        LoggedInApp.pumpUntil(() -> false, 1500);

        // opened again, the screen reads both changes back from the server
        RecyclerView again = commentsTab(account);
        assertTrue(LoggedInApp.pumpUntil(() -> shows(again, comment + ", twice"), 8000));
        MapPanelBinding stored = MapPanelBinding.bind(rowWith(again, comment + ", twice"));
        assertFalse(stored.checkBox.isChecked());
        menu(stored, R.id.delete_comment);
        // The edited text contains the original one, so its absence also means the edited row is
        // gone.
        assertTrue(LoggedInApp.pumpUntil(() -> !shows(again, comment), 8000));
        // A third screen, after a 2000 ms wait, checks the delete reached the server and not only
        // the list.
        RecyclerView afterDelete = commentsTab(account);
        LoggedInApp.pumpUntil(() -> false, 2000);
        assertFalse(shows(afterDelete, comment));
    }

    // ------------------------------------------------------------------ helpers

    private static long lastId;

    /** Order ids and client numbers of this run, apart from the seed's and from earlier runs'. */
    private static synchronized long uniqueId() {
        // The larger of the last id plus 10 and the current time in milliseconds modulo 10^9 times
        // 10; at a time ending in 123456789 ms this gives 1234567890, and a second call in the
        // same millisecond gives 1234567900.
        lastId = Math.max(lastId + 10, System.currentTimeMillis() % 1_000_000_000L * 10);
        return lastId;
    }

    /**
     * The more text is placed right before flags and must end with a comma; every order carries
     * canCancel false.
     */
    private static String order(long id, String status, String from, String more) {
        return "{\"id\":" + id + ",\"cityId\":1,\"status\":\"" + status + "\",\"currencyCode\":\"UAH\",\"cost\":230.0,"
                + "\"subtotalCost\":230.0,\"fee\":23.0,\"options\":{\"services\":[],\"tips\":0,\"tariff\":\"standard\",\"paymentMethodType\":\"CASH\"},"
                + "\"route\":{\"distance\":8200,\"place1\":{\"name1\":\"" + from + "\",\"name2\":\"Kyiv\",\"lat\":50.427,\"lon\":30.515,\"sectorId\":1},"
                + "\"place2\":{\"name1\":\"Ocean Plaza\",\"name2\":\"Antonovycha St, 176\",\"lat\":50.412,\"lon\":30.522,\"sectorId\":2}},"
                + "\"display\":{\"tariff\":{\"type\":\"standard\",\"name\":\"Standard\",\"color\":-16738680}}," + more
                + "\"flags\":{\"canCancel\":false}}";
    }

    /** A comment of the driver's on a client, stored on the stand-in through its test route. */
    private static void addToBlacklist(String client, String comment) throws Exception {
        // Posts the comment through the server's test route with showInEther false, which is what
        // leaves it hidden.
        Request request = new Request.Builder().url("https://rides.example/stub/blacklist/" + client)
                .post(new FormBody.Builder().add("comment", comment).add("showInEther", "false").build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // A failed post names the status code in the assertion message.
            assertTrue("stand-in answered " + response.code(), response.isSuccessful());
        }
    }

    /**
     * The drawer item's action is performed directly on the menu, without opening the drawer.
     */
    private static void drawer(MainActivity main, int item) {
        NavigationView menu = main.findViewById(R.id.navigation_view);
        menu.getMenu().performIdentifierAction(item, 0);
    }

    private static ArchiveActivity openArchive(MainActivity main) throws Exception {
        drawer(main, R.id.menu_archive);
        return next(ArchiveActivity.class);
    }

    /** Taps the archived order's row and opens the screen the tap starts. */
    private static ArchiveOrderDetailsActivity openDetails(ArchiveActivity archive, long id, String from) throws Exception {
        RecyclerView list = find(archive.getWindow().getDecorView(), RecyclerView.class);
        // The row must be bound before it can be tapped.
        assertTrue(LoggedInApp.pumpUntil(() -> shows(list, from), 8000));
        rowWith(list, from).performClick();
        Intent intent = nextIntent(ArchiveOrderDetailsActivity.class);
        // The intent must carry the tapped order's id under order_id.
        assertEquals(id, intent.getLongExtra("order_id", 0));
        ArchiveOrderDetailsActivity details = Robolectric.buildActivity(ArchiveOrderDetailsActivity.class, intent).setup().get();
        // Waits until the details screen has loaded and shows the order's pickup place.
        assertTrue(LoggedInApp.pumpUntil(() -> shows(details.getWindow().getDecorView(), from), 8000));
        return details;
    }

    /** The account screen as the drawer opens it, on its tab of the driver's comments. */
    private static RecyclerView commentsTab(Intent account) throws Exception {
        // Each call builds a new account screen from the same intent, so its data is fetched
        // again.
        AccountActivity screen = Robolectric.buildActivity(AccountActivity.class, account).setup().get();
        // The comments tab is chosen by the ordinal of the BLACK_LIST tab.
        find(screen.getWindow().getDecorView(), TabLayout.class).getTabAt(AccountActivity.Tab.BLACK_LIST.ordinal()).select();
        LoggedInApp.pumpUntil(() -> false, 500);
        // The comments page is the first ReviewsFragment the screen holds; get() throws if there
        // is none.
        View page = screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof app.ui.reviews.ReviewsFragment).findFirst().get().getView();
        return find(page, RecyclerView.class);
    }

    /** Picks an item of the row's popup menu, as a tap on it would. */
    private static void menu(MapPanelBinding row, int item) throws Exception {
        // The icon opens the row's popup menu, which is read from the latest popup window.
        row.iconImage.performClick();
        LoggedInApp.pumpUntil(() -> false, 300);
        ListView items = find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class);
        // Every item whose id matches is clicked, as a tap on its row would do.
        for (int i = 0; i < items.getAdapter().getCount(); i++)
            if (((android.view.MenuItem) items.getAdapter().getItem(i)).getItemId() == item)
                items.performItemClick(null, i, items.getAdapter().getItemId(i));
        LoggedInApp.pumpUntil(() -> false, 300);
    }

    /**
     * Searches only the rows laid out as children of the list; a row off screen is not found and
     * fails with the text it was looking for.
     */
    private static View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++)
            if (shows(list.getChildAt(i), text))
                return list.getChildAt(i);
        throw new AssertionError("no row shows " + text);
    }
}

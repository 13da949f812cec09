/*
 * Runs the whole app through LoggedInApp: it opens the inbox from the drawer and a message from a
 * row, then checks what the server holds over plain HTTP. Robolectric records started activities
 * instead of launching them, so next drains that queue for the wanted screen and the test builds
 * each activity from the captured intent itself. shows searches a whole view tree for a text, so
 * the assertions do not depend on which child holds it. Marking messages read is expected when the
 * inbox is torn down, so the server is polled after pause, stop and destroy.
 */
package ua.com.soltetec.driver.ui.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.LoggedInApp;
import ua.com.soltetec.driver.ui.MainActivity;
import ua.com.soltetec.driver.ui.messages.details.MessageDetailsActivity;

/**
 * The drawer opens the inbox with the stand-in's messages; a row opens the message with its rich
 * elements; the unread messages seen in the list are marked read on the server when it closes.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesScreensTest {

    /**
     * Pops started intents, pumping the looper for up to 10 seconds, until one for the given class
     * appears. Non-matching intents popped on the way are lost, and a later match in the same pass
     * replaces an earlier one.
     */
    private static Intent next(Class<?> screen) throws InterruptedException {
        Intent[] found = new Intent[1];
        LoggedInApp.pumpUntil(() -> {
            // A found intent must have a component, because getComponent() is dereferenced here.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
                if (screen.getName().equals(i.getComponent().getClassName()))
                    found[0] = i;
            return found[0] != null;
        }, 10000);
        assertTrue("the app did not open " + screen.getSimpleName(), found[0] != null);
        return found[0];
    }

    /**
     * Depth-first search that stops at the first TextView whose text contains the string. An empty
     * group or a non-text leaf gives false.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text))
            return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (shows(((ViewGroup) view).getChildAt(i), text))
                    return true;
        return false;
    }

    /** The message as the stand-in holds it, asked with the app's session. */
    private static String onServer(String id) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Reads the session the app stored under SESSION_ID in its package-named preferences. With
        // no session the header is just "Bearer " and the server decides what to return.
        String session = app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).getString("SESSION_ID", "");
        Request request = new Request.Builder().url("https://rides.example/api/v1/driver/helpdesk/messages/" + id)
                .header("Authorization", "Bearer " + session).build();
        // try-with-resources closes the response after its body is read as one string.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    /** Opens the inbox from the drawer of a logged-in app and waits for its three messages. */
    private static ActivityController<MessagesActivity> openInbox() throws Exception {
        MainActivity main = LoggedInApp.start();
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.menu_notifications, 0);
        // The intent captured from the drawer click is used to build and set up the inbox, since
        // Robolectric did not start it.
        ActivityController<MessagesActivity> inbox = Robolectric.buildActivity(MessagesActivity.class, next(MessagesActivity.class)).setup();
        RecyclerView list = inbox.get().findViewById(R.id.recycler);
        // Three bound rows mean the server's list has arrived and been drawn. The assertion fails
        // if that takes more than 10 seconds.
        assertTrue(LoggedInApp.pumpUntil(() -> list.getChildCount() == 3, 10000));
        return inbox;
    }

    @Test
    public void theInboxOpensAMessageAndMarksTheSeenOnesRead() throws Exception {
        ActivityController<MessagesActivity> inbox = openInbox();
        RecyclerView list = inbox.get().findViewById(R.id.recycler);
        assertTrue(shows(list, "Fuel -5%"));

        // The newest message sits at the bottom of the reversed list.
        View row = list.getLayoutManager().findViewByPosition(0);
        // Position 0 is taken from the layout manager, not from child order, so the newest message
        // is found wherever it is drawn.
        assertTrue(shows(row, "Documents checked"));
        // Clicking the row starts the details screen, which next then picks out of the
        // started-activity queue.
        row.performClick();
        Intent opened = next(MessageDetailsActivity.class);
        MessageDetailsActivity details = Robolectric.buildActivity(MessageDetailsActivity.class, opened).setup().get();
        // A condition that is never true makes pumpUntil simply run the looper for 300 ms, which
        // gives the details screen time to load its message.
        LoggedInApp.pumpUntil(() -> false, 300);
        View content = details.findViewById(R.id.list);
        assertTrue(shows(content, "Thank you, all your documents are valid."));
        assertTrue(shows(content, "Next check"));
        assertTrue(shows(details.getWindow().getDecorView(), "Documents checked"));

        // Destroying the inbox should send the mark-read request. The server is then polled until
        // both msg-1 and msg-2 read as Read. A failed request during polling counts as not yet.
        inbox.pause().stop().destroy();
        assertTrue(LoggedInApp.pumpUntil(() -> {
            try {
                return onServer("msg-1").contains("\"unread\":\"Read\"") && onServer("msg-2").contains("\"unread\":\"Read\"");
            } catch (Exception e) {
                return false;
            }
        }, 10000));
    }

    @Test
    public void theInboxMarksOnlyTheUnreadMessages() throws Exception {
        ActivityController<MessagesActivity> inbox = openInbox();
        RecyclerView list = inbox.get().findViewById(R.id.recycler);
        for (int i = 0; i < 3; i++) {
            // getChildAt indexes the attached rows, and all three rows are attached once openInbox
            // returns.
            View row = list.getChildAt(i);
            boolean read = shows(row, "Comfort tariff");                    // the one message stored as read
            // Unread rows show the summary image and read rows hide it with INVISIBLE, not GONE,
            // so exactly this value is asserted.
            assertEquals(read ? View.INVISIBLE : View.VISIBLE, row.findViewById(R.id.card_summary_image).getVisibility());
        }
        inbox.pause().stop().destroy();
    }
}

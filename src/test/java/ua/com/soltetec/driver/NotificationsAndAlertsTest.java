/*
 * Drives the logged-in app through simulated FCM deliveries and checks the result of each. The
 * result is either a notification under id 3 whose content intent opens the expected screen, or an
 * AlertActivity start for an order event. push runs FcmListenerService once and drains the main
 * looper. opens and target read notification 3 back, and alert drains started activities until one
 * of the wanted type appears. shows searches a view tree for text. Each test must call
 * LoggedInApp.start before pushing, and the alert test must also call connect so that server order
 * events arrive.
 */
package ua.com.soltetec.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ua.com.soltetec.driver.services.fcm.FcmListenerService;
import ua.com.soltetec.driver.ui.AlertActivity;
import ua.com.soltetec.driver.ui.LoggedInApp;
import ua.com.soltetec.driver.ui.archive.ArchiveOrderDetailsActivity;
import ua.com.soltetec.driver.ui.messages.details.MessageDetailsActivity;
import ua.com.soltetec.driver.ui.orders.orderdetails.chat.OrderChatActivity;
import ua.com.soltetec.driver.ui.photoreport.PhotoReportActivity;
import ua.com.soltetec.driver.ui.transactions.TransactionsActivity;

/**
 * Pushes become DriverApplication's notifications, each opening its screen (a pushed message opens
 * it from the server); order events from the server open the full-screen alerts.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsAndAlertsTest {

    /**
     * Arguments alternate key and value, so push("type", "MESSAGE") puts the single extra
     * type=MESSAGE. An odd count throws on data[i + 1].
     */
    private static void push(String... data) {
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
        for (int i = 0; i < data.length; i += 2)
            intent.putExtra(data[i], data[i + 1]);
        // A new service instance is built for every push, so nothing carries over between pushes
        // in the service object itself. startCommand passes flags 0 and start id 1.
        Robolectric.buildService(FcmListenerService.class, intent).create().startCommand(0, 1);
        // Idling runs whatever the service posted to the main thread, so the notification or
        // activity start already exists when the caller looks for it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The screens the app's notification (id 3, shared by these kinds) opens, the last on top. */
    private static Intent[] opens(String text) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Every kind tested here uses id 3, so each push replaces the previous notification and
        // only the latest one can be read.
        Notification notification = shadowOf(manager).getNotification(3);
        // If EXTRA_TEXT is missing, this line throws a NullPointerException rather than failing
        // the assertion.
        assertEquals(text, notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The channel the notification names must already be registered with the manager, or the
        // notification would not be shown on Android 8 and later.
        assertTrue(manager.getNotificationChannel(notification.getChannelId()) != null);
        // These are the intents the PendingIntent was built from. For a back stack, the last one
        // is the screen on top.
        return shadowOf(notification.contentIntent).getSavedIntents();
    }

    private static String target(String text) {
        Intent[] intents = opens(text);
        // Only the top screen's class is compared, and the parents below it are ignored.
        return intents[intents.length - 1].getComponent().getClassName();
    }

    /**
     * Only id, version and status vary. A second call with the same id, a higher version and a new
     * status therefore models the server updating that order. The first place's name1 is the text
     * the reminder check searches for.
     */
    private static String order(long id, int version, String status) {
        return "{\"id\":" + id + ",\"version\":" + version + ",\"status\":\"" + status + "\",\"currencyCode\":\"UAH\",\"cost\":150.0,"
                + "\"flags\":{\"canCancel\":true,\"isPre\":true},\"options\":{\"paymentMethodType\":\"CASH\",\"tariff\":\"standard\",\"services\":[]},"
                + "\"route\":{\"distance\":5000,\"place1\":{\"name1\":\"Khreshchatyk St, 22\",\"name2\":\"Kyiv\",\"lat\":50.44,\"lon\":30.52,\"sectorId\":1}},"
                + "\"client\":{\"name\":\"Olena\",\"rating\":4.9},\"display\":{\"tariff\":{\"type\":\"standard\",\"name\":\"Standard\",\"color\":-16738680}}}";
    }

    private static AlertActivity alert(AlertActivity.AlertType type) throws InterruptedException {
        // A one-element array lets the lambda below record the match.
        Intent[] found = new Intent[1];
        assertTrue(LoggedInApp.pumpUntil(() -> {
            // getNextStartedActivity removes each intent it returns, so starts of other kinds are
            // consumed here. If several matching intents appear, the last one wins.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
                if (AlertActivity.class.getName().equals(i.getComponent().getClassName()) && type == i.getSerializableExtra("alert_type_key"))
                    found[0] = i;
            return found[0] != null;
        }, 8000));
        // setup runs create, start, post-create, resume and visible, so any dialog the alert shows
        // on start is up when this returns.
        return Robolectric.buildActivity(AlertActivity.class, found[0]).setup().get();
    }

    /**
     * The search is depth-first and matches a substring, so a TextView holding a longer line that
     * contains the text still counts.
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

    @Test
    public void pushesBecomeNotificationsThatOpenTheirScreens() throws Exception {
        LoggedInApp.start();

        // The action on a MESSAGE push picks the screen, and the message text becomes the
        // notification text that target checks.
        push("type", "MESSAGE", "action", "SHOW_BALANCE", "message", "Balance topped up");
        assertEquals(TransactionsActivity.class.getName(), target("Balance topped up"));
        push("type", "MESSAGE", "action", "SHOW_PHOTO_CONTROL", "message", "Photo control due");
        assertEquals(PhotoReportActivity.class.getName(), target("Photo control due"));
        push("type", "MESSAGE", "action", "SHOW_ORDER_TRANSACTION", "message", "Order paid", "orderId", "9101");
        assertEquals(ArchiveOrderDetailsActivity.class.getName(), target("Order paid"));
        push("type", "ORDER_CHAT", "orderId", "9101", "title", "Olena", "message", "I am at the door");
        assertEquals(OrderChatActivity.class.getName(), target("I am at the door"));
        // A chat push for another order opens that order's chat.
        push("type", "ORDER_CHAT", "orderId", "9102", "title", "Ivan", "message", "Where are you?");
        // The notification under id 3 now belongs to the second chat. The orderId extra, pushed as
        // the string 9102, is read as a long from the top intent.
        Intent[] chat = opens("Where are you?");
        assertEquals(9102, chat[chat.length - 1].getLongExtra("OrderChatActivity.orderId", 0));

        // A pushed message opens on top of the main screen and is fetched from the server by id.
        push("type", "MESSAGE", "action", "SHOW_MESSAGES", "message", "Fuel discount for drivers", "messageId", "msg-2");
        Intent[] intents = opens("Fuel discount for drivers");
        // Index 1 relies on exactly two intents, the main screen below and the details on top.
        assertEquals(MessageDetailsActivity.class.getName(), intents[1].getComponent().getClassName());
        // Building the activity from the saved intent plays the part of tapping the notification.
        // The screen then loads msg-2 by its id.
        MessageDetailsActivity message = Robolectric.buildActivity(MessageDetailsActivity.class, intents[1]).setup().get();
        // The awaited text appears nowhere in the push, so finding it in the list shows the
        // content was fetched.
        assertTrue(LoggedInApp.pumpUntil(() -> shows(message.findViewById(R.id.list), "Open Promos and show the bar code."), 20000));
    }

    @Test
    public void orderEventsOpenTheFullScreenAlerts() throws Exception {
        LoggedInApp.start();
        LoggedInApp.connect();

        // The dispatcher's pre-order reminder for an order the app holds.
        LoggedInApp.putOrder(order(9402, 1, "ACCEPTED"));
        // The condition never holds, so this only lets a limit of 1500 pass, giving the app time
        // to take in the order before the push refers to it. The result is ignored.
        LoggedInApp.pumpUntil(() -> false, 1500);
        // showAlert true requests the full-screen alert for the order stored just before.
        push("type", "ORDER_PRE_CHANGED", "showAlert", "true", "orderId", "9402");
        alert(AlertActivity.AlertType.PRE_ORDER);
        // The reminder is a dialog opened by the alert activity, so it is found as the latest
        // dialog.
        Dialog reminder = ShadowDialog.getLatestDialog();
        assertTrue(reminder.isShowing());
        // Searching the dialog's decor view confirms that the order's first place name is filled
        // in.
        assertTrue(shows(reminder.getWindow().getDecorView(), "Khreshchatyk St, 22"));

        // The client cancels the order.
        LoggedInApp.putOrder(order(9402, 2, "CLIENT_CANCELED"));
        // No push is sent. The newer version 2 with CLIENT_CANCELED, arriving from the server, is
        // enough to start the cancel alert.
        AlertActivity canceled = alert(AlertActivity.AlertType.ORDER_CANCELED);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Cancelling the dialog must finish the activity. The idle lets the cancel listener run
        // before isFinishing is checked.
        dialog.cancel();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(canceled.isFinishing());
    }
}

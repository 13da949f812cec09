package app.driver.activeorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;

import app.ui.binding.ChatBinding;
import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.services.connection.ServerConnectionService;
import ua.com.soltetec.driver.ui.LoggedInApp;
import ua.com.soltetec.driver.ui.orders.orderdetails.chat.OrderChatActivity;

/**
 * The client's side of an active order: the chat (text both ways, photo, call). (The client's changes to the
 * order: ConfirmOrderChangesTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class ClientContactTest {
    private AppUnderTest app;
    private ServiceController<ServerConnectionService> socket;

    @org.junit.After
    public void closeTheApp() {
        if (socket != null)
            socket.destroy();
        if (app != null)
            app.close();
    }

    @Test
    public void chatsWithTheClientByTextAndPhotoAndCalls() throws Exception {
        app = AppUnderTest.loggedIn();
        socket = LoggedInApp.connect();
        // the chat of an order the driver has taken
        app.open(AppUnderTest.order(9003, "PROCESSING", "\"canCancel\":true,\"chatAvailable\":true,\"chatEnable\":true", 0, ""))
                .getView().findViewById(R.id.action_button).performClick();
        app.pump(2000);
        OrderChatActivity chat = app.start(OrderChatActivity.class,
                OrderChatActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), 9003));
        ChatBinding b = ChatBinding.bind(((android.view.ViewGroup) chat.findViewById(android.R.id.content)).getChildAt(0));
        RecyclerView list = b.recyclerView;
        int before = list.getAdapter().getItemCount();

        b.editTextChat.setText("On my way");
        b.quickSendButton.performClick();
        app.until(() -> AppUnderTest.contains(list, "On my way") && !AppUnderTest.contains(list,
                chat.getString(R.string.ao_chat_not_sent)));

        // the client writes: the socket's unread count brings the message into the open chat
        Request write = new Request.Builder().url("https://rides.example/stub/chat/9003")
                .post(RequestBody.create("{\"text\":\"I am at the door\"}", MediaType.get("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(write).execute()) {
            assertTrue(response.isSuccessful());
        }
        app.until(() -> AppUnderTest.contains(list, "I am at the door"));

        File photo = new File(chat.getCacheDir(), "picked.png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", photo);
        b.sendButton.performClick();                                         // pick a photo
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        app.until(() -> list.getAdapter().getItemCount() == before + 3);

        shadowOf(chat.getSystemService(android.telephony.TelephonyManager.class))
                .setPhoneType(android.telephony.TelephonyManager.PHONE_TYPE_GSM);
        b.attachIcon.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.chat_menu_call_client));
        Intent call = app.started(i -> Intent.ACTION_DIAL.equals(i.getAction()));
        assertEquals("tel:+380671112233", call.getDataString());
    }
}

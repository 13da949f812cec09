/*
 * Walks the settings, help, tariffs and photo report screens of a logged-in app, driving them by
 * view id and dialogs, and checks what they store, show or start. Screens opened from the drawer
 * are taken with LoggedInApp.next, and started intents are drained from the shadow application's
 * queue by nextIntent and started. tap and back run the main loop for 200 ms after each action so
 * dialogs and page changes settle. The language test changes the JVM default locale, which is
 * restored after each test. Some checks rely on server-side state the test changes over HTTP.
 */
package ua.com.soltetec.driver.ui.settings;

import static ua.com.soltetec.driver.ui.LoggedInApp.find;
import static ua.com.soltetec.driver.ui.LoggedInApp.next;
import static ua.com.soltetec.driver.ui.LoggedInApp.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.LoggedInApp;
import ua.com.soltetec.driver.ui.MainActivity;
import ua.com.soltetec.driver.ui.gallery.GalleryActivity;
import ua.com.soltetec.driver.ui.help.HelpActivity;
import ua.com.soltetec.driver.ui.photoreport.PhotoReportActivity;
import ua.com.soltetec.driver.ui.tariffs.TariffsActivity;
import ua.com.soltetec.driver.utils.log.AppLogger;

/**
 * The settings, help and support, tariffs and photo report screens, each opened the way the app
 * opens it after login, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsHelpScreensTest {

    /**
     * Captured per instance, before the test runs, since JUnit makes a new instance for each test
     * method.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        // Without this a language change would leak into later tests through the JVM default
        // locale.
        Locale.setDefault(locale);
    }

    @Test
    public void settingsAreKeptAndLanguageAndThemeApplyOnTheNextScreen() throws Exception {
        MainActivity main = LoggedInApp.start();
        drawer(main, R.id.menu_settings);
        SettingsActivity settings = next(SettingsActivity.class);
        View list = settings.getWindow().getDecorView();
        // The start values are read so the kept values can be checked as toggled after the
        // restart.
        boolean overlay = this.<CompoundButton>view(list, R.id.switch_b).isChecked();
        view(list, R.id.row_d).performClick();                          // orders over other apps

        tap(settings, R.id.account_row);                                // the sounds page
        View sounds = settings.getWindow().getDecorView();
        boolean newOrderSound = this.<CompoundButton>view(sounds, R.id.help_switch).isChecked();
        view(sounds, R.id.help_switch).performClick();
        view(sounds, R.id.help_row).performClick();                     // pick the new-order sound
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Row 3 of the sound picker is checked and its label kept for the checks after confirming
        // and after the restart.
        picker.getListView().setItemChecked(3, true);
        String picked = picker.getListView().getItemAtPosition(3).toString();
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        LoggedInApp.pumpUntil(() -> false, 200);
        assertEquals(picked, this.<TextView>view(sounds, R.id.help_label).getText().toString());
        tap(settings, R.id.logout_row);                                 // when to notify of new orders
        tap(settings, R.id.settings_list_row_two);                      // never
        // Choosing never shows icon_seven on the notify page.
        assertTrue(view(settings.getWindow().getDecorView(), R.id.icon_seven).isShown());
        // Two backs lead from the notify page through the sounds page to the main list.
        back(settings);
        back(settings);
        tap(settings, R.id.row_e);                                      // the permissions page
        assertTrue(view(settings.getWindow().getDecorView(), R.id.switch_rows_top_row).isShown());
        back(settings);
        tap(settings, R.id.row_a);                                      // the display page
        tap(settings, R.id.section_g);                                  // how addresses show
        tap(settings, R.id.firstCardRow);
        // The label returned is the mode now chosen, which the row must show.
        String cardMode = chooseAnother();
        assertEquals(cardMode, this.<TextView>view(settings.getWindow().getDecorView(), R.id.firstCardValue).getText().toString());
        back(settings);
        tap(settings, R.id.section_h);                                  // the theme
        int shownMode = AppCompatDelegate.getDefaultNightMode();
        String theme = chooseAnother();
        // Choosing a theme restarts both screens; started waits for both intents, main screen
        // first.
        Intent[] restart = started(MainActivity.class, SettingsActivity.class);
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class, restart[0]).setup().get();
        // A Dark choice means MODE_NIGHT_YES, any other MODE_NIGHT_NO.
        assertEquals("Dark".equals(theme) ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO,
                AppCompatDelegate.getDefaultNightMode());
        assertNotEquals(shownMode, AppCompatDelegate.getDefaultNightMode());
        // The restarted settings screen opens on the display page, so one back leads to the main
        // list.
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class, restart[1]).setup().get();
        // Back from the display page the theme put the driver on shows the kept choices.
        again.onBackPressed();
        LoggedInApp.pumpUntil(() -> false, 200);
        View kept = again.getWindow().getDecorView();
        // The overlay switch and the new order sound were toggled once, so each must read as the
        // opposite of its start value.
        assertEquals(!overlay, this.<CompoundButton>view(kept, R.id.switch_b).isChecked());
        tap(again, R.id.account_row);
        View keptSounds = again.getWindow().getDecorView();
        assertEquals(!newOrderSound, this.<CompoundButton>view(keptSounds, R.id.help_switch).isChecked());
        assertEquals(picked, this.<TextView>view(keptSounds, R.id.help_label).getText().toString());

        again.onBackPressed();
        LoggedInApp.pumpUntil(() -> false, 200);
        // The device's language is followed until another is picked: the list's system entry shows.
        assertEquals("System", this.<TextView>view(again.getWindow().getDecorView(), R.id.switch_list_value_a).getText().toString());
        tap(again, R.id.row_b);                                         // the language
        // Picking a language restarts both screens again; only the settings intent is built.
        choose("Ukrainian");
        SettingsActivity translated = Robolectric.buildActivity(SettingsActivity.class,
                started(MainActivity.class, SettingsActivity.class)[1]).setup().get();
        // The default locale is switched to Ukrainian and the value row shows the language in its
        // own script.
        assertEquals("uk", Locale.getDefault().getLanguage());
        assertEquals("Українська", this.<TextView>view(translated.getWindow().getDecorView(), R.id.switch_list_value_a).getText().toString());
        // The restarted main screen is finished so it does not outlive the test.
        restarted.finish();
    }

    @Test
    public void soundsPlayOnThePickedChannelAndTheCardShowsTheDestinationAsSet() throws Exception {
        // Every media source is reported as 200 ms long with no preparation delay, so players can
        // start at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Each new player's shadow is collected; the last one created is the preview.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        MainActivity main = LoggedInApp.start();
        drawer(main, R.id.menu_settings);
        SettingsActivity settings = next(SettingsActivity.class);
        tap(settings, R.id.account_row);                                // the sounds page
        View sounds = settings.getWindow().getDecorView();
        tap(settings, R.id.settings_subtitle_row);                      // the sound channel
        choose("Alarm");
        assertEquals("Alarm", this.<TextView>view(sounds, R.id.settings_subtitle_text).getText().toString());
        view(sounds, R.id.help_row).performClick();                     // the new-order sound picker
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = picker.getListView();
        // It opens on the current sound; a tap plays that row's sound on the picked channel.
        assertEquals(this.<TextView>view(sounds, R.id.help_label).getText().toString(),
                list.getItemAtPosition(list.getCheckedItemPosition()).toString());
        // A tap on row 1 plays that row's sound; the player must be started on the alarm stream.
        list.performItemClick(null, 1, 1);
        ShadowMediaPlayer preview = players.get(players.size() - 1);
        assertEquals(ShadowMediaPlayer.State.STARTED, preview.getState());
        assertEquals(AudioManager.STREAM_ALARM, preview.getTheAudioStreamType());
        picker.dismiss();

        back(settings);
        tap(settings, R.id.row_a);                                      // the display page
        tap(settings, R.id.section_g);                                  // how addresses show
        tap(settings, R.id.lastCardRow);                                // the card's destination
        // The destination on the order card is set to show the address.
        choose("Address");
        // The server connection delivers the orders the home screen draws as cards.
        LoggedInApp.connect();
        View home = main.getWindow().getDecorView();
        // The first card: Lesi Ukrainky Blvd to Boryspil Airport, in the sector KBP (its short name).
        assertTrue(LoggedInApp.pumpUntil(() -> shows(home, "Boryspil Airport, Terminal D"), 8000));
        // A new order redraws the cards, the sector names having come from the stand-in by then.
        LoggedInApp.putOrder("{\"id\":9100,\"status\":\"PROCESSING\",\"currencyCode\":\"UAH\",\"cost\":99.0,"
                + "\"options\":{\"paymentMethodType\":\"CASH\",\"tariff\":\"standard\"},"
                + "\"route\":{\"distance\":2000,\"place1\":{\"name1\":\"Hreshchatyk St, 1\",\"lat\":50.45,\"lon\":30.52,\"sectorId\":1}}}");
        // assertFalse on pumpUntil: for the full 3000 ms the sector name never shows, because the
        // card was set to the address.
        assertFalse(LoggedInApp.pumpUntil(() -> shows(home, "KBP"), 3000));
        assertTrue(shows(home, "Boryspil Airport, Terminal D"));
    }

    /** Checks the row of the open list dialog with this label and confirms it. */
    private static void choose(String label) throws Exception {
        // Only rows whose label matches are checked; if none matches, the current choice is
        // confirmed unchanged.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView rows = find(dialog.getWindow().getDecorView(), ListView.class);
        for (int row = 0; row < rows.getCount(); row++)
            if (label.equals(rows.getItemAtPosition(row).toString()))
                rows.setItemChecked(row, true);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        LoggedInApp.pumpUntil(() -> false, 200);
    }

    @Test
    public void aLocationRequestRefusedForGoodLeadsToTheAppsSettings() throws Exception {
        MainActivity main = LoggedInApp.start();
        // Location is denied, so the grant switch leads to a system permission request.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        drawer(main, R.id.menu_settings);
        SettingsActivity settings = next(SettingsActivity.class);
        tap(settings, R.id.row_e);                                      // the permissions page
        tap(settings, R.id.switch_rows_top_row);                        // location: grant
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        LoggedInApp.pumpUntil(() -> false, 200);
        ShadowActivity.IntentForResult asked;
        // Skips other started activities until the permission request, the one whose request code
        // is answered below.
        do asked = shadowOf(settings).getNextStartedActivityForResult();
        while (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(asked.intent.getAction()));
        // The system answers: refused, and not to be asked again.
        settings.onRequestPermissionsResult(asked.requestCode, new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
                new int[] {PackageManager.PERMISSION_DENIED});
        LoggedInApp.pumpUntil(() -> false, 200);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(settings.getString(R.string.open_settings), offer.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The offer opens the app details settings for this app's package.
        assertEquals("package:ua.com.soltetec.driver", nextIntent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).getDataString());
    }

    @Test
    public void helpMailsTheLogAndCallsAndTheLockedDriverGetsTheSupportTab() throws Exception {
        MainActivity main = LoggedInApp.start();
        LoggedInApp.connect();
        // The help item shows once the support contacts came from the stand-in.
        NavigationView secondary = main.findViewById(R.id.secondary_navigation);
        // The help item stays hidden until the support contacts arrive over the connection.
        assertTrue(LoggedInApp.pumpUntil(() -> secondary.getMenu().findItem(R.id.menu_help).isVisible(), 8000));
        // The changed privacy policy (version 2 over the accepted 1) is offered with its own page.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> shows(d.getWindow().getDecorView(), "example/legal/privacy-policy")));
        drawer(main, R.id.menu_help);
        HelpActivity help = next(HelpActivity.class);
        tap(help, R.id.row4);                                           // the privacy policy
        assertEquals("https://service-ua.example/legal/privacy-policy", nextIntent(Intent.ACTION_VIEW).getDataString());
        tap(help, R.id.row5);                                           // the terms of use
        assertEquals("https://service-ua.example/legal/user-agreement", nextIntent(Intent.ACTION_VIEW).getDataString());
        tap(help, R.id.main_coordinator_first_button);                  // write to support
        // Support mail goes through a chooser wrapping a send intent.
        Intent mail = nextIntent(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("support@rides.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        Uri log = mail.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("ua.com.soltetec.driver.logProvider", log.getAuthority());
        assertEquals("soltetec_driver_app.log", log.getLastPathSegment());
        // The attached log goes through the app's file provider and must exist in the logger's
        // directory.
        assertTrue(new File(AppLogger.INSTANCE.getLogDirectory(help), log.getLastPathSegment()).exists());

        tap(help, R.id.main_coordinator_second_button);                 // call support
        AlertDialog phones = (AlertDialog) ShadowDialog.getLatestDialog();
        // Row 1 of the phone list dials that number.
        phones.getListView().performItemClick(null, 1, 1);
        assertEquals("tel:+380441234568", nextIntent(Intent.ACTION_DIAL).getDataString());

        // An admin locks the driver: the main screen turns to the support tab.
        Request lock = new Request.Builder().url("https://rides.example/stub/account")
                .post(RequestBody.create("{\"locked\":true}", MediaType.get("application/json"))).build();
        new OkHttpClient().newCall(lock).execute().close();
        // Waits up to 10 s for the support tab's footer to show the support mail address.
        assertTrue(LoggedInApp.pumpUntil(() -> main.findViewById(R.id.toolbar_screen_2_footer) != null
                && "support@rides.example".equals(((TextView) main.findViewById(R.id.toolbar_screen_2_footer)).getText().toString()), 10000));
        tap(main, R.id.top_row);                                        // write to support
        Intent tabMail = nextIntent(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@rides.example", tabMail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // The mail from the support tab starts with the driver's phone line.
        assertTrue(tabMail.getStringExtra(Intent.EXTRA_TEXT).startsWith("Driver phone: +380501234567\n"));
        // The drawer header keeps the locked account's text when the screen comes back.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        assertTrue(((TextView) main.findViewById(R.id.main_header_status)).getText().toString().startsWith("Account suspended. Kyiv"));
    }

    @Test
    public void tariffsOpenFromHelpAndTheDrawer() throws Exception {
        MainActivity main = LoggedInApp.start();
        drawer(main, R.id.menu_help);
        // row6 on the help screen opens tariffs.
        tap(next(HelpActivity.class), R.id.row6);
        TariffsActivity fromHelp = next(TariffsActivity.class);
        assertTrue(LoggedInApp.pumpUntil(() -> shows(fromHelp.getWindow().getDecorView(), "Comfort"), 8000));
        // A tariff's start price line is shown as text built from its data.
        assertTrue(shows(fromHelp.getWindow().getDecorView(), "start 90 UAH including 2"));
        drawer(main, R.id.menu_rates);
        TariffsActivity fromDrawer = next(TariffsActivity.class);
        assertTrue(LoggedInApp.pumpUntil(() -> shows(fromDrawer.getWindow().getDecorView(), "Standard"), 8000));
    }

    @Test
    public void photoReportUploadsFourPhotosShowsThemAndIsSent() throws Exception {
        MainActivity main = LoggedInApp.start();
        // Camera granted, so the photo buttons start a capture intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        drawer(main, R.id.menu_photo_control);
        PhotoReportActivity report = next(PhotoReportActivity.class);
        // With no photos the send action does not finish the screen.
        tap(report, R.id.actionButton);                                 // nothing taken yet: not sent
        assertFalse(report.isFinishing());
        // The four photo slots carry view tags 101 to 104.
        for (int slot = 101; slot <= 104; slot++) {
            View photo = report.getWindow().getDecorView().findViewWithTag(slot);
            photo.findViewById(R.id.buttonOrderInfoAccept).performClick();
            Intent camera = nextIntent(MediaStore.ACTION_IMAGE_CAPTURE);
            File image = File.createTempFile("car" + slot, ".jpg");
            // Each slot gets a small file of its own, its last byte being the slot number.
            Files.write(image.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) slot});
            // The capture result points at the file; the slot then hides its waiting frame and
            // shows the image.
            shadowOf(report).receiveResult(camera, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
            assertTrue(LoggedInApp.pumpUntil(() -> !photo.findViewById(R.id.orderInfoPaymentTypeFrame).isShown()
                    && photo.findViewById(R.id.orderInfoImagePaymentType).isShown(), 8000));
        }
        // Tapping slot 102 opens the gallery on all four images at position 1, the second.
        report.getWindow().getDecorView().findViewWithTag(102).findViewById(R.id.orderInfoFrameIcon).performClick();
        Intent gallery = LoggedInApp.nextIntent(GalleryActivity.class);
        assertEquals(4, gallery.getStringArrayListExtra("images").size());
        assertEquals(1, gallery.getIntExtra("position", -1));
        // The gallery must build from that intent without failing.
        Robolectric.buildActivity(GalleryActivity.class, gallery).setup();

        tap(report, R.id.actionButton);                                 // send the report
        // With all four photos the report is sent and the screen finishes.
        assertTrue(LoggedInApp.pumpUntil(report::isFinishing, 8000));
    }

    /** The next started intent with this action. */
    private static Intent nextIntent(String action) throws Exception {
        // Drains the started queue each round and keeps the last intent with this action; others
        // taken out on the way are dropped.
        Intent[] found = new Intent[1];
        assertTrue(action + " was not started", LoggedInApp.pumpUntil(() -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
                if (action.equals(i.getAction()))
                    found[0] = i;
            return found[0] != null;
        }, 5000));
        return found[0];
    }

    private static void back(Activity screen) throws Exception {
        screen.onBackPressed();
        LoggedInApp.pumpUntil(() -> false, 200);
    }

    private void tap(Activity screen, int id) throws Exception {
        view(screen.getWindow().getDecorView(), id).performClick();
        LoggedInApp.pumpUntil(() -> false, 200);
    }

    /** Checks the first row of the open list dialog other than the current choice, confirms it and returns its label. */
    private static String chooseAnother() throws Exception {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView rows = find(dialog.getWindow().getDecorView(), ListView.class);
        // Picks row 1 when row 0 is checked, otherwise row 0; with row 2 checked it picks row 0,
        // and with none checked (position -1) also row 0.
        int row = rows.getCheckedItemPosition() == 0 ? 1 : 0;
        rows.setItemChecked(row, true);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        LoggedInApp.pumpUntil(() -> false, 200);
        return rows.getItemAtPosition(row).toString();
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T view(View screen, int id) {
        View found = screen.findViewById(id);
        // A missing view fails with its resource entry name as the message.
        assertNotNull(screen.getResources().getResourceEntryName(id), found);
        return (T) found;
    }

    private static void drawer(MainActivity main, int item) {
        NavigationView menu = main.findViewById(R.id.navigation_view);
        // Items not in the main drawer menu, such as help, are looked up in the secondary
        // navigation.
        if (menu.getMenu().findItem(item) == null)
            menu = main.findViewById(R.id.secondary_navigation);
        menu.getMenu().performIdentifierAction(item, 0);
    }

    /** The screens a restart started (the task's root first). */
    private static Intent[] started(Class<?>... screens) throws Exception {
        // found[s] holds the latest intent for screens[s]; the wait ends when every screen has
        // one.
        Intent[] found = new Intent[screens.length];
        assertTrue("the restart did not start " + screens.length + " screens", LoggedInApp.pumpUntil(() -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
                for (int s = 0; s < screens.length; s++)
                    if (i.getComponent() != null && i.getComponent().getClassName().equals(screens[s].getName()))
                        found[s] = i;
            return java.util.Arrays.stream(found).allMatch(java.util.Objects::nonNull);
        }, 5000));
        return found;
    }

}

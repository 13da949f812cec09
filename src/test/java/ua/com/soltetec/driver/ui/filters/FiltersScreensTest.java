/*
 * Drives the order filter screens through Robolectric after a logged-in start, with tariffs,
 * filters and places all coming from the server's replies. Every screen is built through open,
 * which records its controller so the @After hook can tear the screens down newest first.
 * openFilters waits for the tariff chips before it returns. openEditor switches to the advanced
 * list and follows the intent that a row tap starts. The text helper walks view trees so that
 * assertions can find rows by what they show, and every wait polls through LoggedInApp.pumpUntil
 * because server answers arrive asynchronously.
 */
package ua.com.soltetec.driver.ui.filters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.core.Place;
import ua.com.soltetec.driver.core.api.dto.FilterDto;
import ua.com.soltetec.driver.ui.LoggedInApp;
import ua.com.soltetec.driver.ui.MainActivity;
import ua.com.soltetec.driver.ui.view.FilterOptionView;
import ua.com.soltetec.driver.ui.view.RobotoChip;
import ua.com.soltetec.driver.ui.filters.editor.FilterEditorActivity;
import ua.com.soltetec.driver.ui.filters.editor.arrival.FiltersArrivalActivity;

/**
 * The order filter screens as the app opens them against the stand-in: the filter list with the
 * basic filter (its Save button) and the advanced filters (the add button), the editor of one
 * filter, and the arrival place search.
 */
@RunWith(RobolectricTestRunner.class)
public class FiltersScreensTest {

    /** The screens a test opened; closed after it, so that none outlives its test. */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    /**
     * setup takes the activity through create, start and resume to a visible state. The controller
     * is inserted at index 0, so OPENED always runs from the newest screen to the oldest.
     */
    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        OPENED.add(0, controller);
        return controller.get();
    }

    @After
    public void closeScreens() {
        // Because open prepends, this loop destroys the newest screen first. Clearing the static
        // list stops the next test from destroying these controllers a second time.
        for (ActivityController<?> controller : OPENED) controller.pause().stop().destroy();
        OPENED.clear();
    }

    /** Opens the filters with the intent the orders screen's filter badge starts. */
    private static FiltersActivity openFilters(MainActivity main) throws Exception {
        FiltersActivity filters = open(FiltersActivity.class, new Intent(main, FiltersActivity.class));
        // The tariff chips are filled from a network answer, so the method waits until exactly two
        // are present. Any other tariff count from the server fails every test here after 10
        // seconds.
        FlexboxLayout tariffs = filters.findViewById(R.id.flexboxLayout);
        assertTrue("the tariffs came from the stand-in",
                LoggedInApp.pumpUntil(() -> tariffs.getChildCount() == 2, 10000));
        return filters;
    }

    /** The first shown text view under root whose text contains the given text, or null. */
    private static TextView text(View root, String part) {
        // Only shown views count, so hidden rows and views under a hidden parent are skipped. The
        // search is depth first, so the first match in child order wins.
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(part)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), part);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void basicAndAdvancedFiltersAreToggledAndSaved() throws Exception {
        MainActivity main = LoggedInApp.start();
        FiltersActivity filters = openFilters(main);
        RobotoChip basicChip = filters.findViewById(R.id.chipSecondary);
        if (!basicChip.isChecked()) {
            // another test of this run left the advanced filters on
            basicChip.performClick();
        }
        assertTrue(filters.findViewById(R.id.containerNew).isShown());
        // The first chip in the tariff row must read STANDARD, which pins the order in which the
        // server returns the tariffs.
        assertEquals("STANDARD", ((TextView) ((ViewGroup) filters.findViewById(R.id.flexboxLayout)).getChildAt(0)).getText());

        // One step up the radius, then the basic filter is saved.
        FilterOptionView radius = filters.findViewById(R.id.filterOptionSecondary);
        // The radius text is compared as a whole rather than parsed, so the test only needs it to
        // change and to still carry the km unit.
        String before = radius.getSubInfo();
        filters.findViewById(R.id.imageViewSecond).performClick();
        String after = radius.getSubInfo();
        assertTrue(before + " -> " + after, !before.equals(after) && after.contains("km"));
        // The change shows the Save button; once the stand-in took the save, it hides again.
        View save = filters.findViewById(R.id.btn_driver);
        assertTrue(save.isShown());
        save.performClick();
        // Save hides only once the server has acknowledged it, so waiting until it disappears
        // proves the round trip within 5 seconds.
        assertTrue("the stand-in saved the basic filter", LoggedInApp.pumpUntil(() -> !save.isShown(), 5000));

        // Switching to the advanced filters turns the basic one off and lists the seeded filter,
        // whose "enabled" switch is flipped on the stand-in.
        filters.findViewById(R.id.chipPrimary).performClick();
        RecyclerView list = filters.findViewById(R.id.recyclerView);
        // The list fills asynchronously after the mode switch. Waiting for the seeded row's name
        // keeps the later getChildAt(1) calls from landing on an empty list.
        assertTrue(LoggedInApp.pumpUntil(() -> list.isShown() && text(list, "Airport") != null, 10000));
        // The add button shows in the advanced mode and opens the editor for a new filter.
        View add = filters.findViewById(R.id.fab);
        assertTrue(add.isShown());
        add.performClick();
        // The add button starts the editor for a result, which the test inspects without opening.
        // The createnewfilter extra is what marks the start as a new filter.
        Intent create = shadowOf(filters).getNextStartedActivityForResult().intent;
        assertEquals(FilterEditorActivity.class.getName(), create.getComponent().getClassName());
        assertTrue(create.getBooleanExtra("createnewfilter", false));
        // Child 1 is taken as the seeded filter's row, with another row at index 0 above it. The
        // switch state is read before the tap, so the test works whichever way the switch starts.
        boolean wasEnabled = ((SwitchCompat) list.getChildAt(1).findViewById(R.id.second_switch)).isChecked();
        // Tapping the row's footer flips the switch. The wait below passes only when the shown
        // state differs from the state read before the tap.
        list.getChildAt(1).findViewById(R.id.footer).performClick();
        assertTrue("the stand-in saved the switch", LoggedInApp.pumpUntil(
                () -> ((SwitchCompat) list.getChildAt(1).findViewById(R.id.second_switch)).isChecked() != wasEnabled, 10000));

        // A new screen loads what the stand-in kept.
        FiltersActivity again = openFilters(main);
        RecyclerView list2 = again.findViewById(R.id.recyclerView);
        // Two children mean both the seeded row and the row at index 0 have been bound in the
        // fresh screen.
        assertTrue(LoggedInApp.pumpUntil(() -> list2.isShown() && list2.getChildCount() == 2, 10000));
        assertEquals(!wasEnabled, ((SwitchCompat) list2.getChildAt(1).findViewById(R.id.second_switch)).isChecked());
        // The basic chip staying off shows that advanced mode persisted. The radius text equal to
        // after shows that the basic filter's save persisted too.
        assertTrue(!((RobotoChip) again.findViewById(R.id.chipSecondary)).isChecked());
        assertEquals(after, ((FilterOptionView) again.findViewById(R.id.filterOptionSecondary)).getSubInfo());
    }

    /** Opens the editor of the seeded filter the way a tap on its row in the advanced list does. */
    private static FilterEditorActivity openEditor(FiltersActivity filters) throws Exception {
        RecyclerView list = filters.findViewById(R.id.recyclerView);
        // The chip is clicked only when it is unchecked, so advanced mode is never toggled off
        // when it is already on.
        if (!((RobotoChip) filters.findViewById(R.id.chipPrimary)).isChecked()) {
            filters.findViewById(R.id.chipPrimary).performClick();
        }
        assertTrue(LoggedInApp.pumpUntil(() -> list.isShown() && text(list, "Airport") != null, 10000));
        // The editor is built from the intent the row tap actually started, so it receives the
        // same extras a real tap would send.
        list.getChildAt(1).performClick();
        ShadowActivity.IntentForResult started = shadowOf(filters).getNextStartedActivityForResult();
        assertEquals(FilterEditorActivity.class.getName(), started.intent.getComponent().getClassName());
        FilterEditorActivity editor = open(FilterEditorActivity.class, started.intent);
        // A condition that never holds simply runs the looper for 300 ms, which gives the editor's
        // initial loads time to finish.
        LoggedInApp.pumpUntil(() -> false, 300);
        return editor;
    }

    @Test
    public void oneFilterIsEditedAndSavedToTheServer() throws Exception {
        MainActivity main = LoggedInApp.start();
        FiltersActivity filters = openFilters(main);
        FilterEditorActivity editor = openEditor(filters);
        FilterOptionView radius = editor.findViewById(R.id.first_option);
        assertTrue(radius.isChecked());
        // The check uses contains because the sub-info text surrounds the number with its unit.
        assertTrue(radius.getSubInfo(), radius.getSubInfo().contains("5"));
        assertEquals("Airport", ((TextView) editor.findViewById(R.id.search_edit)).getText().toString());

        // From 5 km the radius goes up by 1 km a step; the name is changed too, then saved.
        editor.findViewById(R.id.second_icon).performClick();
        // Example: 5 km plus one step gives 6 km, which the result below expects as the value
        // 6000.
        assertTrue(radius.getSubInfo(), radius.getSubInfo().contains("6"));
        ((TextView) editor.findViewById(R.id.search_edit)).setText("Airport 2");
        editor.findViewById(R.id.first_button).performClick();
        // The editor finishes only after the update answer arrives, so isFinishing marks the point
        // at which the save has completed.
        assertTrue("the stand-in answered the update", LoggedInApp.pumpUntil(editor::isFinishing, 10000));
        ShadowActivity shadow = shadowOf(editor);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The result intent carries the whole edited FilterDto under the modified_filter key.
        FilterDto saved = (FilterDto) shadow.getResultIntent().getSerializableExtra("modified_filter");
        assertEquals(6000, saved.getRadius().getValue());

        // The list takes the result, and a new screen shows what the stand-in kept.
        shadowOf(filters).receiveResult(editor.getIntent(), Activity.RESULT_OK, shadow.getResultIntent());
        assertTrue(LoggedInApp.pumpUntil(() -> text(filters.findViewById(R.id.recyclerView), "Airport 2") != null, 2000));
        // Opening the editor switched the list to the advanced filters, which the stand-in kept too.
        FiltersActivity again = openFilters(main);
        RecyclerView list = again.findViewById(R.id.recyclerView);
        assertTrue(LoggedInApp.pumpUntil(() -> list.isShown() && text(list, "Airport 2") != null, 10000));
        // Child 1 of the reopened list is again the edited filter, and its row must now show the
        // new 6 km radius.
        assertNotNull(text(list.getChildAt(1), "6 km"));
    }

    @Test
    public void anArrivalPlaceIsSearchedAndPicked() throws Exception {
        MainActivity main = LoggedInApp.start();
        FilterEditorActivity editor = openEditor(openFilters(main));
        // Tapping the options container starts the arrival search for a result, and the search
        // screen is then built from that same intent.
        editor.findViewById(R.id.options_container).performClick();
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(FiltersArrivalActivity.class.getName(), started.intent.getComponent().getClassName());
        FiltersArrivalActivity arrival = open(FiltersArrivalActivity.class, started.intent);

        ((EditText) arrival.findViewById(R.id.search_input)).setText("Airport");
        RecyclerView places = arrival.findViewById(R.id.recycler_view);
        // Setting the text triggers the search. Its answer arrives asynchronously, so the test
        // waits for the matching row to appear.
        assertTrue("the stand-in found the place", LoggedInApp.pumpUntil(() -> text(places, "Boryspil Airport") != null, 10000));
        // The loop climbs from the matched text view to the first CardView above it, and that
        // CardView is the view clicked as the row.
        ViewParent row = text(places, "Boryspil Airport").getParent();
        while (!(row instanceof CardView)) row = row.getParent();
        ((View) row).performClick();
        // The screen is already finishing right after the tap, with no wait, so picking a place
        // needs no server round trip.
        assertTrue(arrival.isFinishing());
        Intent picked = shadowOf(arrival).getResultIntent();
        assertEquals("Boryspil Airport", ((Place) picked.getSerializableExtra("place_key")).getAddressName());

        // The editor shows the picked place in its arrival block.
        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, picked);
        assertEquals("Boryspil Airport", ((TextView) editor.findViewById(R.id.title_text)).getText().toString());
    }
}

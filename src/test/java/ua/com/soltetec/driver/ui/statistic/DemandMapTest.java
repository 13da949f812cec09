/*
 * Checks the demand map on the statistics screen, reached by clicking the statistics button of the
 * free order list. openDemandMap finds that list's fragment and clicks the button, then builds the
 * started OrderStatisticsActivity itself. findMap then finds the StandInMap whose polygons, lines
 * and camera the tests read. Each test waits with LoggedInApp.pumpUntil for the map to reach a
 * state. The second test selects the sectors tab before the grid arrives, to show that a late grid
 * reply draws no hexagons over the sectors.
 */
package ua.com.soltetec.driver.ui.statistic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import maphost.StandInMap;
import orders.ActiveOrdersPresenter;
import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.LoggedInApp;
import ua.com.soltetec.driver.ui.MainActivity;

/**
 * The demand map, opened from the free order list: the city grid from the stand-in is drawn as
 * hexagons (only those above a multiplier of 1, the busier one more opaque), and the sectors tab
 * draws the city's sectors instead.
 */
@RunWith(RobolectricTestRunner.class)
public class DemandMapTest {

    /**
     * Depth-first search that returns the first StandInMap under the given view, or null if the
     * tree has none; a leaf view that is not a map ends its branch at once.
     */
    private static StandInMap findMap(View view) {
        if (view instanceof StandInMap)
            return (StandInMap) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                StandInMap map = findMap(((ViewGroup) view).getChildAt(i));
                if (map != null)
                    return map;
            }
        return null;
    }

    /** Opens the demand map from the free order list's statistics button. */
    private static OrderStatisticsActivity openDemandMap() throws Exception {
        MainActivity activity = LoggedInApp.start();
        Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        Fragment free = null;
        // Home's child fragments are matched by their "orders_type" argument; without a match free
        // stays null and the click below throws.
        for (Fragment child : home.getChildFragmentManager().getFragments()) {
            if (child.getArguments() != null && child.getArguments().getSerializable("orders_type") == ActiveOrdersPresenter.OrderListMode.Free)
                free = child;
        }
        // The list's statistics button (shown on its low-balance bar).
        free.getView().findViewById(R.id.mHistory).performClick();
        // Robolectric only records the start request, so the intent is taken here and the activity
        // is built from it; getNextStartedActivity also consumes the request.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderStatisticsActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(OrderStatisticsActivity.class, intent).setup().get();
    }

    @Test
    public void theCityGridShowsAsHexagonsAndTheSectorsTabShowsSectors() throws Exception {
        OrderStatisticsActivity screen = openDemandMap();
        StandInMap map = findMap(screen.findViewById(R.id.map_statistic));
        // Waits up to 8 seconds for exactly two hexagons, the grid cells above multiplier 1.
        assertTrue(LoggedInApp.pumpUntil(() -> map.polygons.size() == 2, 8000));
        // Index 0 is taken to be the busier cell, so its fill alpha must be strictly greater than
        // the quieter cell's.
        int busier = Color.alpha(map.polygons.get(0).getFillColor());
        int quieter = Color.alpha(map.polygons.get(1).getFillColor());
        assertTrue(busier + " > " + quieter, busier > quieter);
        // The camera should have moved to the city, within 0.05 degrees of latitude 50.45.
        assertEquals(50.45, map.camera.target.latitude, 0.05);

        // The legend: a sheet shading from clear to the map's colour.
        screen.findViewById(R.id.fab_refresh).performClick();
        // The refresh button opens the legend sheet as a dialog, so the latest dialog must be
        // showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        TabLayout tabs = screen.findViewById(R.id.tabs);
        tabs.getTabAt(1).select();
        // Tab index 1 is the sectors tab: four sector lines appear and every hexagon is removed.
        assertTrue(LoggedInApp.pumpUntil(() -> map.lines.size() == 4, 8000));
        assertEquals(0, map.polygons.size());
    }

    @Test
    public void theSectorsTabPickedBeforeTheGridArrivesKeepsOnlySectors() throws Exception {
        OrderStatisticsActivity screen = openDemandMap();
        StandInMap map = findMap(screen.findViewById(R.id.map_statistic));
        // The map is ready and has moved to the city; the grid is asked for at that moment.
        assertTrue(LoggedInApp.pumpUntil(() -> map.camera.target.latitude != 0, 8000));
        ((TabLayout) screen.findViewById(R.id.tabs)).getTabAt(1).select();
        // The sectors are drawn while the grid request is still pending.
        assertTrue(LoggedInApp.pumpUntil(() -> map.lines.size() == 4, 8000));
        // The grid's late reply (and the polling it would restart) draws no hexagons here.
        LoggedInApp.pumpUntil(() -> !map.polygons.isEmpty(), 12000);
        // The 12-second wait above returns false when no hexagon ever appears, which is the
        // passing case, so its result is not asserted.
        assertEquals(0, map.polygons.size());
        assertEquals(4, map.lines.size());
    }
}

/*
 * Starts the logged-in MainActivity, connects, and inspects the order lists held by the home
 * fragment's ViewPager children. list() selects a page and finds the child fragment whose
 * "orders_type" argument matches that page's mode. address() forces a layout so that view holders
 * exist, then reads a row's title. The swipe test calls the free list's private swipe callback
 * through reflection instead of simulating a gesture. The second test opens an order, goes back,
 * and checks that the home comes back with its tabs and lists and that the closed screen's
 * presenter has left the bus.
 */
package orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import app.driver.activeorder.OrderProcessFragment;
import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.LoggedInApp;
import ua.com.soltetec.driver.ui.MainActivity;

/**
 * The order lists of the orders home against the stand-in: the free list holds the seeded
 * processing orders, the pre-order list the seeded pre-order, and swiping a free order off removes
 * it from the list with an "Order removed" note; an order opened from the list and left again gives
 * the home back with its tabs and lists.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderListsTest {

    /**
     * Pages map as 0 Free, 1 Active and 2 Pre. The page is selected first so that its fragment has
     * been created and has a view.
     */
    private static RecyclerView list(Fragment home, int page) {
        ViewPager pager = home.getView().findViewById(R.id.view_pager);
        pager.setCurrentItem(page);
        for (Fragment child : home.getChildFragmentManager().getFragments()) {
            RecyclerView list = child.getView() == null ? null : child.getView().findViewById(R.id.mOrderList);
            // Child fragments without a view or without arguments are skipped instead of failing.
            if (list != null && child.getArguments() != null
                    && child.getArguments().getSerializable("orders_type") == (page == 0 ? ActiveOrdersPresenter.OrderListMode.Free
                    : page == 1 ? ActiveOrdersPresenter.OrderListMode.Active : ActiveOrdersPresenter.OrderListMode.Pre)) {
                return list;
            }
        }
        throw new AssertionError("no list on page " + page);
    }

    private static String address(RecyclerView list, int position) {
        // The list is measured and laid out at an exact 1080x1920 so that it binds rows. Without
        // this, findViewHolderForAdapterPosition returns null and the cast below throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.title_text)).getText().toString();
    }

    @Test
    public void theListsShowTheServersOrdersAndASwipeRemovesOne() throws Exception {
        MainActivity activity = LoggedInApp.start();
        Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        LoggedInApp.connect();

        RecyclerView free = list(home, 0);
        // The free list holds every processing order, the pre-order too; the pre list only the pre-order.
        assertTrue(LoggedInApp.pumpUntil(() -> free.getAdapter().getItemCount() == 3, 8000));
        RecyclerView pre = list(home, 2);
        assertTrue(LoggedInApp.pumpUntil(() -> pre.getAdapter().getItemCount() == 1, 2000));
        assertEquals("Lesi Ukrainky Blvd, 7, Kyiv", address(pre, 0));

        // Looked up again because list(home, 2) moved the pager away from page 0.
        RecyclerView freeAgain = list(home, 0);
        String swiped = address(freeAgain, 0);
        // The list's own swipe handler, as ItemTouchHelper calls it at the end of a swipe.
        ItemTouchHelper.SimpleCallback swipe = swipeCallback(home);
        // Passes LEFT just as ItemTouchHelper does when a swipe ends. The view holder exists
        // because address() laid out the list just above.
        swipe.onSwiped(freeAgain.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        // Runs the app for 500 ms so the removal reaches the adapter.
        LoggedInApp.pumpUntil(() -> false, 500);
        assertEquals(2, freeAgain.getAdapter().getItemCount());
        // The first row now shows a different address, so the swiped order really left the list.
        assertTrue(!swiped.equals(address(freeAgain, 0)));
        assertTrue(LoggedInApp.pumpUntil(() -> activity.findViewById(com.google.android.material.R.id.snackbar_text) != null
                && "Order removed".contentEquals(((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText()), 2000));
    }

    @Test
    public void anOrderOpenedFromTheListGivesTheHomeBackWhole() throws Exception {
        MainActivity activity = LoggedInApp.start();
        Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        LoggedInApp.connect();
        RecyclerView free = list(home, 0);
        assertTrue(LoggedInApp.pumpUntil(() -> free.getAdapter().getItemCount() == 3, 8000));
        // Lays out the rows only; the returned address is not needed.
        address(free, 0);                                    // lays the rows out
        ((TariffListAdapter.TariffViewHolder) free.findViewHolderForAdapterPosition(0)).getBinding().contentLayout.performClick();
        assertTrue(LoggedInApp.pumpUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof OrderProcessFragment, 5000));
        OrderProcessFragment screen = (OrderProcessFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);

        // Back takes the order screen off the content frame; the home must then be shown again.
        activity.onBackPressed();
        assertTrue(LoggedInApp.pumpUntil(() -> home.getView() != null && home.getView().isShown(), 5000));
        // The closed order screen's presenter has left the event bus.
        assertFalse(EventBus.getDefault().isRegistered(screen.getPresenter()));
        // The tabs are rebuilt in full after returning.
        assertEquals(3, ((TabLayout) home.getView().findViewById(R.id.secondary_tabs)).getTabCount());
        RecyclerView freeAgain = list(home, 0);
        // The free list fills up to three orders again after the home returns.
        assertTrue(LoggedInApp.pumpUntil(() -> freeAgain.getAdapter().getItemCount() == 3, 5000));
    }

    /**
     * getDeclaredField looks only at the child's own class. Renaming the field, or moving it to a
     * superclass, makes this throw NoSuchFieldException.
     */
    private static ItemTouchHelper.SimpleCallback swipeCallback(Fragment home) throws Exception {
        for (Fragment child : home.getChildFragmentManager().getFragments()) {
            if (child.getArguments() != null && child.getArguments().getSerializable("orders_type") == ActiveOrdersPresenter.OrderListMode.Free) {
                Field field = child.getClass().getDeclaredField("swipeCallback");
                field.setAccessible(true);
                return (ItemTouchHelper.SimpleCallback) field.get(child);
            }
        }
        throw new AssertionError("no free list");
    }
}

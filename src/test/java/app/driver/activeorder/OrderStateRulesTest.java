/*
 * Drives the active order presenter with orders parsed from JSON and a proxy view that records
 * every call, then asserts which view methods the presenter called and with what. show() builds an
 * order from a status, flag fields and a cancel timeout, clears the records and re-attaches the
 * presenter to a fresh proxy view. last() reads the first argument of the latest call of one
 * method. The presenter is taken from an order screen injected from a logged-in app, which is set
 * up before each test and closed after it. One test reaches the presenter's private order service
 * and location source through reflection.
 */
package app.driver.activeorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.os.Looper;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import activeorder.OrderPresenter;
import events.DataUpdateEvent;
import ua.com.soltetec.driver.DriverApplication;
import ua.com.soltetec.driver.core.Order;
import ua.com.soltetec.driver.core.api.dto.OrderDirectionDto;
import ua.com.soltetec.driver.core.api.dto.OrderDto;
import ua.com.soltetec.driver.core.api.dto.OrderFilterDto;
import ua.com.soltetec.driver.core.services.DriverOrderService;
import ua.com.soltetec.driver.core.services.ILocationAware;

/**
 * What the active order presenter lets the driver do in each status, and how it cancels: inside
 * the free cancel window at once without a reason, after it only on confirmation, with a reason
 * from the server's list when the order asks for one.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderStateRulesTest {
    /**
     * Kept in a field so closeTheApp can close it after each test, whether the test passed or
     * failed.
     */
    private AppUnderTest app;

    @org.junit.After
    public void closeTheApp() {
        // JUnit runs this even when setup threw before app was assigned, so a null app is skipped
        // and the setup error is what gets reported.
        if (app != null)
            app.close();
    }

    /**
     * Filled in step with args: the name at index i belongs to the argument array at the same
     * index.
     */
    private final List<String> calls = new ArrayList<>();
    private final List<Object[]> args = new ArrayList<>();
    private OrderPresenter presenter;

    @Before
    public void presenterWithARecordingView() throws Exception {
        app = AppUnderTest.loggedIn();
        // The presenter is read from the screen only after injection, so it is wired through the
        // app's component the same way the screen's own presenter is.
        OrderProcessFragment screen = new OrderProcessFragment();
        DriverApplication.getAppComponent().injectLocationSource(screen);
        presenter = screen.presenter;
    }

    private void show(String status, String flags, long cancelTimeout) {
        // Status, flags and timeout are spliced into one order; cancelationTimeout and
        // cancelationTimer both get the same value, and the flags text must be valid JSON members
        // without braces.
        String json = "{\"id\":7001,\"version\":1,\"cityId\":1,\"status\":\"" + status + "\",\"currencyCode\":\"UAH\","
                + "\"cost\":100.0,\"subtotalCost\":100.0,\"optionsCost\":0.0,\"promoCost\":0.0,\"discount\":0.0,\"fee\":0.0,"
                + "\"idleCost\":0.0,\"surgeCoefficient\":1.0,\"idleTimer\":0,\"cancelationTimeout\":" + cancelTimeout
                + ",\"cancelationTimer\":" + cancelTimeout + ",\"options\":{\"services\":[],\"tips\":0,\"tariff\":\"standard\",\"paymentMethodType\":\"CASH\"},"
                + "\"route\":{\"distance\":5000,\"place1\":{\"name1\":\"A\",\"lat\":50.45,\"lon\":30.52},"
                + "\"place2\":{\"name1\":\"B\",\"lat\":50.40,\"lon\":30.60}},\"display\":{\"tariff\":{\"type\":\"standard\",\"name\":\"Standard\",\"color\":-16738680}},"
                + "\"boosts\":{\"vip\":false,\"surcharge\":false,\"noCommission\":false},\"client\":{\"phone\":\"+380671112233\",\"name\":\"Olena\",\"rating\":4.9,\"ratingCount\":57,\"orderCount\":120,\"cancelCount\":2,\"preferences\":[]},"
                + "\"flags\":{" + flags + "}}";
        Order order = new Order().fromDto(new Gson().fromJson(json, OrderDto.class));
        // Cleared before attaching, so the records hold only the calls this order caused.
        calls.clear();
        args.clear();
        // Every view method is answered with null and only recorded; the presenter's calls cannot
        // reach a real screen.
        OrderPresenter.ActiveOrderView view = (OrderPresenter.ActiveOrderView) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[]{OrderPresenter.ActiveOrderView.class}, (p, m, a) -> {
                    calls.add(m.getName());
                    args.add(a);
                    return null;
                });
        // Detaching first lets each show() start from a new attach, so the state logic runs again
        // for the new order.
        presenter.detachView();
        presenter.attachView(view, order, false);
    }

    private Object last(String method) {
        // Scans backwards so the most recent call wins: if setCancelButtonEnabled got true and
        // then false, false is returned; a method never called yields null, which fails an
        // equality check against true or false.
        for (int i = calls.size() - 1; i >= 0; i--)
            if (calls.get(i).equals(method))
                return args.get(i)[0];
        return null;
    }

    @Test
    public void eachStatusOffersItsOwnActionAndDecidesWhetherCancelIsAllowed() {
        // A PROCESSING order shows the accepted state with accept enabled and cancel disabled,
        // even though canCancel is true.
        show("PROCESSING", "\"canCancel\":true", 0);
        assertTrue(calls.contains("showAcceptedState"));
        assertEquals(false, last("setCancelButtonEnabled"));
        assertEquals(true, last("setAcceptEnabled"));

        show("ACCEPTED", "\"canCancel\":true", 0);
        assertTrue(calls.contains("showAutoAcceptTimer"));
        assertEquals(true, last("setCancelButtonEnabled"));

        // Same status with autoAccept and a 60000 ms timeout switches to the auto-accept state and
        // disables cancel.
        show("ACCEPTED", "\"canCancel\":true,\"autoAccept\":true", 60000);
        assertTrue(calls.contains("showAutoAcceptState"));
        assertEquals(false, last("setCancelButtonEnabled"));

        show("ARRIVED", "\"canCancel\":true", 0);
        assertTrue(calls.contains("showIdleNotice"));
        assertEquals(true, last("setCancelButtonEnabled"));

        show("IN_PROGRESS", "\"canCancel\":true", 0);
        assertTrue(calls.contains("showFinishedState"));

        show("COMPLETED", "\"canCancel\":true", 0);
        assertTrue(calls.contains("hideCancel"));
        assertTrue(calls.contains("showIdleCharges"));
    }

    @Test
    public void theFirstLocationFixKeepsTheOrderTheServerSentLast() throws Exception {
        // The presenter starts on version 1 in ACCEPTED; the service is then given version 2 of
        // the same id in ARRIVED.
        show("ACCEPTED", "\"canCancel\":true", 0);
        ((DriverOrderService) field("orderSvc")).applyOrderFilters(List.of(AppUnderTest.order(7001, "ARRIVED", "\"canCancel\":true", 0, "").setVersion(2)),
                new long[0], new OrderDirectionDto[0], new OrderFilterDto[0]);
        // The empty update event makes the presenter read the service's order before any location
        // arrives.
        presenter.onEventMainThread(DataUpdateEvent.EMPTY);
        calls.clear();
        ILocationAware location = (ILocationAware) field("locationAware");
        // A null location first, then a real fix: the fix must render ARRIVED (idle notice) and
        // not fall back to the ACCEPTED timer of the attached version 1.
        location.setLocation(null, 0);
        location.setLocation(new Location("gps"), System.currentTimeMillis());
        assertTrue(calls.contains("showIdleNotice"));
        assertFalse(calls.contains("showAutoAcceptTimer"));
    }

    private Object field(String name) throws Exception {
        // Private fields are reached by exact name; a renamed field throws NoSuchFieldException
        // and fails the test.
        Field field = OrderPresenter.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(presenter);
    }

    @Test
    public void cancellingFollowsTheWindowAndTheReasonFlag() {
        // inside the free cancel window: cancelled at once, no question asked
        show("ACCEPTED", "\"canCancel\":true", 60000);
        // With a 60000 ms window left, the cancel goes through without a dialog and the cancel
        // control is hidden.
        presenter.onUserCancel();
        assertFalse(calls.contains("showCancelDialog"));
        assertEquals(false, last("setCancelVisible"));

        // after it: the driver is asked first
        show("ACCEPTED", "\"canCancel\":true,\"enableSetCancelReason\":true", 0);
        presenter.onUserCancel();
        assertTrue(calls.contains("showCancelDialog"));

        // a confirmed cancel of an order that wants a reason lists the server's reasons
        presenter.onCancelOrder();
        // Up to 30 rounds of 100 ms looper time plus 100 ms real sleep, about 3 s, for the reasons
        // loaded off the main thread to reach the view; the server sends three.
        for (int i = 0; i < 30 && !calls.contains("showCancelReasons"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try { Thread.sleep(100); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        assertEquals(3, ((Object[]) last("showCancelReasons")).length);

        // one that wants none is cancelled straight away
        show("ACCEPTED", "\"canCancel\":true", 0);
        // Without enableSetCancelReason the confirmed cancel hides the cancel control at once,
        // with no reasons list.
        presenter.onCancelOrder();
        assertEquals(false, last("setCancelVisible"));
    }
}

/*
 * Tests the amount checks of CardWithdrawalPresenter with no Android and no network. Each service
 * and the view are dynamic proxies that log the name of every method called into the shared calls
 * list. attached() clears the list after attaching, so each test sees only the calls made by
 * withdraw. Refused amounts must produce exactly one showFieldError and no writeOff.
 */
package ua.com.soltetec.driver.ui.transactions.withdrawals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import ua.com.soltetec.driver.core.services.IPreferences;
import ua.com.soltetec.driver.core.services.OrderService;
import ua.com.soltetec.driver.core.services.ProfileService;

/** The amount rules of the card withdrawal screen: what is refused before any request is sent. */
public class WithdrawalAmountRulesTest {
    private final List<String> calls = new ArrayList<>();

    @SuppressWarnings("unchecked")
    private <T> T recorder(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // writeOff is logged with its first argument, such as "writeOff 250", so the test can
            // check the amount sent.
            calls.add(method.getName() + (method.getName().equals("writeOff") ? " " + args[0] : ""));
            // boolean methods answer false and all others answer null.
            return method.getReturnType() == boolean.class ? false : null;
        });
    }

    private CardWithdrawalPresenter attached() {
        CardWithdrawalPresenter presenter = new CardWithdrawalPresenter(
                recorder(OrderService.class), recorder(IPreferences.class), recorder(ProfileService.class));
        presenter.attach(recorder(CardWithdrawalPresenter.CardView2.class));
        // Calls made while attaching are dropped, so the exact-list check below counts only
        // withdraw.
        calls.clear();
        return presenter;
    }

    @Test
    public void emptyZeroOrUnparsableAmountIsRefusedWithoutARequest() {
        // Blank, zero, fractional and non-numeric amounts are all refused; "10.5" shows that only
        // whole amounts pass.
        for (String amount : new String[]{"", "  ", "0", "10.5", "abc"}) {
            attached().withdraw(amount, "card-1");
            assertEquals(amount, List.of("showFieldError"), calls);
        }
    }

    @Test
    public void wholeAmountWithACardIsSent() {
        attached().withdraw("250", "card-1");
        assertTrue(calls.toString(), calls.contains("writeOff 250"));
    }
}

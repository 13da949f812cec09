/*
 * Checks that the feedback presenter sends a rating through the order service and locks the form
 * around each send. A refusal must show the server's message and unlock the form; an acceptance
 * must unlock and then close with the returned order. The service is a proxy that answers each
 * call at once from a queue, so the two submits run strictly one after the other.
 */
package ua.com.soltetec.driver.ui.archive;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import ua.com.soltetec.driver.core.ApiResult;
import ua.com.soltetec.driver.core.ResultListener;
import ua.com.soltetec.driver.core.api.ApiResponse;
import ua.com.soltetec.driver.core.api.dto.FeedbackDto;
import ua.com.soltetec.driver.core.api.dto.OrderDto;
import ua.com.soltetec.driver.core.services.DriverOrderService;

/**
 * Rating a past order's client: the form is locked while the rating is sent; the server's refusal
 * is shown and the form unlocked, its acceptance closes the screen with the rated order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedbackPresenterTest {

    @Test
    public void ratingIsSentOnceAndClosesWithTheRatedOrder() {
        List<String> steps = new ArrayList<>();
        // Answers are used in order. The first submit gets the refusal, parsed with ok false and
        // its errorMessage; the second gets an ok response holding order 8001 with comment "Rude".
        List<ApiResponse<?>> answers = new ArrayList<>(List.<ApiResponse<?>>of(
                new Gson().fromJson("{\"ok\":false,\"errorMessage\":\"Order 8001 can no longer be rated\"}", ApiResponse.class),
                new ApiResponse<>(true, new Gson().fromJson("{\"id\":8001,\"driverRating\":2.0,\"driverComment\":\"Rude\"}", OrderDto.class))));
        // Any method called on the proxy is taken as the rating send: argument 0 is the order id,
        // 1 the FeedbackDto and 2 the listener. The listener is called before the proxy returns.
        DriverOrderService service = (DriverOrderService) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {DriverOrderService.class}, (proxy, method, args) -> {
            FeedbackDto feedback = (FeedbackDto) args[1];
            steps.add("sent " + args[0] + " " + feedback.getRating() + " " + feedback.getOptions() + " " + feedback.getComment());
            ((ResultListener) args[2]).onResult(new ApiResult<>(answers.remove(0)));
            return null;
        });
        FeedbackPresenter presenter = new FeedbackPresenter(service);
        presenter.attachView(new FeedbackPresenter.FeedbackView() {
            @Override public void hideProgress() { }
            @Override public void showProgress() { }
            @Override public void showError(String error) { steps.add(error); }
            @Override public void showErrorMessage(int resId) { steps.add("error " + resId); }
            @Override public void finishWithOrder(OrderDto order) { steps.add("closed with " + order.getDriverComment()); }
            @Override public void setFormEnabled(boolean isEnabled) { steps.add(isEnabled ? "unlocked" : "locked"); }
        }, 8001);

        // The second submit follows the refusal, after the form was unlocked again. The expected
        // steps show the same id, rating, options value 128 and comment sent twice.
        presenter.submitFeedback("Rude", 128, 2f);
        presenter.submitFeedback("Rude", 128, 2f);

        // The two runs differ only after the send: the refusal text then "unlocked", versus
        // "unlocked" then closing with the returned order.
        assertEquals(List.of("locked", "sent 8001 2.0 128 Rude", "Order 8001 can no longer be rated", "unlocked",
                "locked", "sent 8001 2.0 128 Rude", "unlocked", "closed with Rude"), steps);
    }
}

/*
 * Exercises the account presenters without a network: every request goes through the sender
 * lambda, which records it in sent and answers at once with whatever the test's server function
 * returns. setUp builds a private EventBus wrapped in EventBusBroadcast, with this test registered
 * so that ProfileUpdatedEvent posts land in posted. It also builds a DriverAccountRepository over
 * fixed session and push-token stores. Each test sets server before creating its presenter, then
 * asserts on the requests sent, the view calls recorded, and the events posted. Because answers
 * come back inside the send call, presenter callbacks have run by the time each presenter method
 * returns.
 */
package ua.com.soltetec.driver.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Function;
import java.lang.reflect.Proxy;

import app.profile.phone.ProfileEditPhonePresenter;
import events.ProfileUpdatedEvent;
import profile.presenter.ProfilePresenter;
import profile.phone.BalanceRepository;
import pushtoken.TokenStore;
import stats.ui.OrderRepository;
import ua.com.soltetec.countrydata.Country;
import ua.com.soltetec.countrydata.Currency;
import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.core.Account;
import ua.com.soltetec.driver.core.BrandingLevel;
import ua.com.soltetec.driver.core.api.ApiRequest;
import ua.com.soltetec.driver.core.api.ApiResponse;
import ua.com.soltetec.driver.core.api.ApiSender;
import ua.com.soltetec.driver.core.api.DriverRequest;
import ua.com.soltetec.driver.core.api.SessionStore;
import ua.com.soltetec.driver.core.api.dto.ReviewDto;
import ua.com.soltetec.driver.core.api.dto.ReviewsDto;
import ua.com.soltetec.driver.core.api.dto.StatsDetailsDto;
import ua.com.soltetec.driver.core.api.dto.StatsDto;
import ua.com.soltetec.driver.core.api.dto.profile.ProfileInviteCodeDto;
import ua.com.soltetec.driver.core.services.DriverOrderService;
import ua.com.soltetec.driver.core.services.DriverAccountRepository;
import ua.com.soltetec.driver.core.services.DriverApiImplProvider;
import ua.com.soltetec.driver.core.services.EventBusBroadcast;
import ua.com.soltetec.driver.core.services.IBroadcast;
import ua.com.soltetec.driver.core.services.ProfileService;
import ua.com.soltetec.driver.core.services.SharedPreferencesStore;
import ua.com.soltetec.driver.utils.ApiBranchPrefs;
import ua.com.soltetec.driver.utils.ColorMap;

/**
 * The account presenters against the services, with the server's answers standing in for the
 * network: statistics by period with the reviews paged, changing the phone with a code, changing
 * the e-mail, the profile's invite code and deleting the account.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountPresentersTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Every request in sending order; the server functions also read it to tell a first call from
     * a later one.
     */
    private final List<ApiRequest> sent = new ArrayList<>();
    private final List<Object> posted = new ArrayList<>();
    /**
     * View calls and the method names recorder sees, plus the 'wrong' marker one test adds to
     * change the server's answer.
     */
    private final List<String> calls = new ArrayList<>();
    /** Answers each request the presenters send. */
    private Function<ApiRequest, ApiResponse<Object>> server;
    private IBroadcast broadcast;
    private ProfileService profile;

    /**
     * Answers inside the send call, on the calling thread, so no looper pumping is needed; server
     * must be set before any presenter sends, or apply is called on null.
     */
    private final ApiSender sender = (request, callback) -> {
        sent.add(request);
        callback.onResult(request, server.apply(request));
    };

    @Before
    public void setUp() {
        // Country and currency data are loaded for each test, so Country and Currency lookups have
        // data.
        ApiBranchPrefs.init(context);
        Country.Companion.loadCountries(context);
        Currency.Companion.loadCurrencies(context);
        // A bus of its own rather than the default one, so these events reach no other test's
        // subscribers and the registration ends with the test.
        EventBus bus = EventBus.builder().build();
        bus.register(this);
        broadcast = new EventBusBroadcast(bus);
        // Fixed session and push-token answers whose setters and refresh do nothing, so the stores
        // never change during a test.
        SessionStore session = new SessionStore() {
            @Override public String getSessionId() { return "sess-1"; }
            @Override public void setSessionId(String sessionId) { }
        };
        TokenStore tokens = new TokenStore() {
            @Override public void refresh() { }
            @Override public void saveToken(String token) { }
            @Override public String getToken() { return "push-1"; }
            @Override public void ensureToken() { }
        };
        profile = new DriverAccountRepository(session, sender, new SharedPreferencesStore(context), broadcast, tokens, 10200000);
    }

    @Subscribe
    public void onEvent(ProfileUpdatedEvent event) {
        posted.add(event);
    }

    private static ApiResponse<Object> ok(Object data) {
        return new ApiResponse<>(true, data);
    }

    private static ApiResponse<Object> error(String message) {
        // Built through Gson from JSON, so the answer has ok false and errorMessage set the way a
        // parsed server reply would.
        return new Gson().fromJson("{\"ok\":false,\"errorMessage\":\"" + message + "\"}", ApiResponse.class);
    }

    @Test
    public void statisticsFollowThePeriodAndReviewsComePageByPage() {
        StatsDetailsDto details = new Gson().fromJson("{\"completed\":12,\"distance\":5400,\"duration\":5430}", StatsDetailsDto.class);
        ReviewDto first = new ReviewDto().setRating(5).setComment("Clean car").setOptions(3);
        ReviewDto second = new ReviewDto().setRating(4).setComment("");
        ReviewDto third = new ReviewDto().setRating(2).setComment("Late");
        server = request -> {
            if (request instanceof DriverRequest.GetStats) return ok(new StatsDto(new Date(), new Date(), details));
            // sent already holds the current request when server runs, so a count of 1 means the
            // first GetReviews: it gets two reviews and the next-page cursor 'page-2', and any
            // later call gets one review and a null cursor.
            boolean firstPage = sent.stream().filter(r -> r instanceof DriverRequest.GetReviews).count() == 1;
            return ok(firstPage ? new ReviewsDto("page-2", new ReviewDto[] {first, second}) : new ReviewsDto(null, new ReviewDto[] {third}));
        };
        List<Integer> counts = new ArrayList<>();
        List<Integer> labels = new ArrayList<>();
        List<StatsDetailsDto> shown = new ArrayList<>();
        OrderRepository presenter = new OrderRepository(DriverApiImplProvider.create(sender, broadcast), profile, sender);
        // attach loads at once: the today label, the stats and the first page all arrive before it
        // returns, because the sender answers synchronously.
        presenter.attach(new OrderRepository.StatsView() {
            @Override public void showPeriodLabel(int period) { labels.add(period); }
            @Override public void showLoading() { }
            @Override public void hideLoading() { }
            @Override public void showRating(float rating, int level) { }
            @Override public void showCurrency(Currency currency) { }
            @Override public void showContent(boolean show) { }
            @Override public void showHonoraryVolunteer(boolean show) { }
            @Override public void showErrorResource(int resId, boolean withAction, int actionId) { }
            @Override public void showError(String error, boolean withAction, int actionId) { }
            @Override public void showVipStatus(boolean isVip, BrandingLevel brandingLevel, int countLeft) { }
            @Override public void showStats(StatsDetailsDto stats, Currency currency) { shown.add(stats); }
            @Override public void showPercent(int percent) { }
            @Override public void setWithComments(boolean isWithComments) { }
            @Override public void updateItemCount(int itemCount) { counts.add(itemCount); }
        });

        assertEquals(R.string.stats_period_today, (int) labels.get(0));
        assertEquals(12, shown.get(0).getCompleted());
        // Two items after the first page of reviews.
        assertEquals(2, (int) counts.get(counts.size() - 1));

        // The second loadMore must send nothing, because the null cursor from page two ends
        // paging; that leaves 3 items and exactly 2 GetReviews requests.
        presenter.loadMore();
        presenter.loadMore();
        assertEquals(3, (int) counts.get(counts.size() - 1));
        assertEquals(2, sent.stream().filter(r -> r instanceof DriverRequest.GetReviews).count());

        // Changing the period must send a second GetStats and show the last-week label.
        presenter.setPeriod(OrderRepository.StatsPeriod.LAST_WEEK);
        assertEquals(R.string.stats_period_last_week, (int) labels.get(labels.size() - 1));
        assertEquals(2, sent.stream().filter(r -> r instanceof DriverRequest.GetStats).count());

        List<String> bound = new ArrayList<>();
        // Position 0 is the first review: rating 5 of a maximum of 5, and comment 'Clean car' with
        // its options value 3 passed as tags.
        presenter.onBindComment(new OrderRepository.StatsView.CommentView() {
            @Override public void setRating(int rating, int maxRating) { bound.add(rating + "/" + maxRating); }
            @Override public void bindDetails(String comment, int tags) { bound.add(comment + ":" + tags); }
        }, 0);
        assertEquals(List.of("5/5", "Clean car:3"), bound);
    }

    @Test
    public void phoneChangesOnlyWithTheTextedCode() {
        server = request -> {
            // The confirm is refused only while calls holds the 'wrong' marker, so one server
            // function serves both attempts.
            if (request instanceof DriverRequest.AccountConfirm && calls.contains("wrong")) return error("Wrong code");
            return ok(null);
        };
        ProfileEditPhonePresenter presenter = new ProfileEditPhonePresenter(profile, broadcast);
        ProfileEditPhonePresenter.ProfileEditPhoneView view = new ProfileEditPhonePresenter.ProfileEditPhoneView() {
            @Override public void hideDialog() { calls.add("hideDialog"); }
            @Override public void hideProgress() { }
            @Override public void showProgress() { }
            @Override public void cancel() { }
            @Override public void showPhone(String code, String number, Country country) { calls.add("phone " + code + " " + number); }
            @Override public void showError(String error) { calls.add("error " + error); }
            @Override public void finish() { calls.add("finish"); }
            @Override public void showToast(String msg) { calls.add("toast " + msg); }
            @Override public void showConfirmDialog(String phone) { calls.add("confirm " + phone); }
            @Override public String getString(int resId) { return context.getString(resId); }
        };
        presenter.attach(view, "501234567");
        // savePhone must send AccountChangePhone and then ask the view to confirm the new number.
        presenter.savePhone("671112233");
        assertTrue(sent.get(0) instanceof DriverRequest.AccountChangePhone);
        assertTrue(calls.contains("confirm 671112233"));

        calls.add("wrong");
        // A refused code must show the server's message as a toast and post no
        // ProfileUpdatedEvent.
        presenter.confirmPhone("671112233", "0000");
        assertTrue(calls.contains("toast Wrong code"));
        assertTrue(posted.isEmpty());

        calls.remove("wrong");
        // With the marker removed the same request succeeds: the dialog is hidden, the screen
        // finished, and one successful ProfileUpdatedEvent posted.
        presenter.confirmPhone("671112233", "1234");
        assertTrue(sent.get(sent.size() - 1) instanceof DriverRequest.AccountConfirm);
        assertEquals(List.of("hideDialog", "finish"), calls.subList(calls.size() - 2, calls.size()));
        assertTrue(((ProfileUpdatedEvent) posted.get(0)).success);
    }

    @Test
    public void emailChangeShowsTheServersErrorOrTheLetterSent() {
        // The first address is refused, the second taken.
        server = request -> sent.size() == 1 ? error("Invalid email") : ok(null);
        BalanceRepository presenter = new BalanceRepository(profile, broadcast);
        List<String> shown = new ArrayList<>();
        presenter.attachView(new BalanceRepository.ProfileEditPhoneView() {
            @Override public void showLoading() { }
            @Override public void hideLoading() { }
            @Override public void showEmailSentDialog(String email) { shown.add("sent " + email); }
            @Override public void showEmailError(String error) { shown.add("error " + error); }
            @Override public void setEmail(String email) { shown.add("email " + email); }
            @Override public void setConfirmVisible(boolean isVerified) { shown.add("confirm " + isVerified); }
            @Override public void hideConfirmEmail() { shown.add("hide"); }
            @Override public void showToast(String message) { }
            @Override public String getString(int resId) { return context.getString(resId); }
        }, "old@mail.example", false);

        // Expected order: attachView shows the current address and its unconfirmed state, then the
        // refused address gets the server's error and the accepted one the sent dialog; only the
        // success posts an event.
        presenter.sendEmail("bad");
        presenter.sendEmail("new@mail.example");

        assertEquals(List.of("email old@mail.example", "confirm false", "error Invalid email", "sent new@mail.example"), shown);
        assertEquals(1, posted.size());
    }

    /** Records the names of the methods called on an interface, answering null or a string. */
    @SuppressWarnings("unchecked")
    private <T> T recorder(Class<T> type) {
        // Every call is added to calls by name; boolean methods answer false, String methods an
        // empty string, and all others null, which also serves void methods.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            calls.add(method.getName());
            if (method.getReturnType() == boolean.class) return false;
            return method.getReturnType() == String.class ? "" : null;
        });
    }

    @Test
    public void profileOffersAnInviteCodeAndDeletingTheAccountEndsTheSession() {
        // Only GetInviteCode gets data, an empty code with false; every other request succeeds
        // with no data.
        server = request -> request instanceof DriverRequest.GetInviteCode
                ? ok(new ProfileInviteCodeDto("", false, null, null)) : ok(null);
        // An account not yet verified that has not applied a code is offered to enter one.
        profile.setAccount(new Account().setVerified(false));
        // DriverOrderService and the view are both recorders, so their method names land in the
        // same calls list.
        ProfilePresenter presenter = new ProfilePresenter(profile, recorder(DriverOrderService.class),
                new SharedPreferencesStore(context), broadcast, new ColorMap(new String[0], new String[0]));
        presenter.attach(recorder(ProfilePresenter.View2.class));
        assertTrue(calls.contains("showNoInviteCode"));

        // The last request must be DeleteAccount, and hideLoading must be the final recorded call;
        // clear and onCardCleared only need to appear somewhere in the list.
        presenter.deleteCard();
        assertTrue(sent.get(sent.size() - 1) instanceof DriverRequest.DeleteAccount);
        assertTrue(calls.contains("clear"));
        assertEquals("hideLoading", calls.get(calls.size() - 1));
        assertTrue(calls.contains("onCardCleared"));
    }
}

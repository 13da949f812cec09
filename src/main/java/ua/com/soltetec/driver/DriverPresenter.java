package ua.com.soltetec.driver;

import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import app.overlay.OrderListPresenter;
import app.overlay2.BubblePresenter;
import events.ClientCanceledEvent;
import events.ConnectionEvent2;
import events.DriverStateEvent;
import events.ErrorEvent;
import events.GenericMessageEvent;
import events.MessageEvent;
import events.OfflineChangedEvent;
import events.OfflineEvent;
import events.OnlineEvent;
import events.OnlineStateEvent;
import events.OrderAcceptedEvent;
import events.OrderCanceledEvent;
import events.OrderChatEvent;
import events.PaymentEvent;
import events.ReloadEvent;
import events.ShowBalanceEvent;
import events.StatusPostEvent;
import events.TariffChangedEvent;
import events.BalanceRefreshEvent;
import pushtoken.TokenStore;
import org.greenrobot.eventbus.Subscribe;
import ua.com.soltetec.countrydata.Currency;
import ua.com.soltetec.driver.core.BaseOrder;
import ua.com.soltetec.driver.core.services.DriverOrderService;
import ua.com.soltetec.driver.core.services.FilterService;
import ua.com.soltetec.driver.core.services.IBroadcast;
import ua.com.soltetec.driver.core.services.IDriverSettingsService;
import ua.com.soltetec.driver.core.services.IPreferences;
import ua.com.soltetec.driver.core.services.ListDataSource;
import ua.com.soltetec.driver.core.services.OrderService;
import ua.com.soltetec.driver.core.services.PlaybackController;
import ua.com.soltetec.driver.core.services.ProfileService;
import ua.com.soltetec.driver.utils.WordReplacer;

/**
 * Presenter for the driver screen. It forwards bus events to the attached view and decides whether
 * the inactivity alert is scheduled or cancelled.
 */
public class DriverPresenter {

    /**
     * Read by every event handler to pick the view state; set it through setAppInForeground for
     * the order list and bubble to stay in step.
     */
    public boolean inForeground;
    private OrderService session;
    private IBroadcast eventBus;
    private IDriverSettingsService settingsService;
    private DriverOrderService orderRepository;
    private FilterService driverRepository;
    private ProfileService driverSession;
    private IPreferences preferences;
    private TokenStore lifecycle;
    private DriverView view;
    private OrderListPresenter orderController;
    private BubblePresenter orderTimer;

    DriverPresenter(OrderService orderService,
                    IBroadcast broadcast,
                    IDriverSettingsService settingsService,
                    PlaybackController playbackController,
                    DriverOrderService orderRepository,
                    WordReplacer wordReplacer,
                    ListDataSource listDataSource,
                    FilterService driverRepository,
                    IPreferences preferences,
                    ProfileService driverSession,
                    TokenStore lifecycle) {
        super();
        this.session = orderService;
        this.eventBus = broadcast;
        this.settingsService = settingsService;
        this.orderRepository = orderRepository;
        this.driverRepository = driverRepository;
        this.driverSession = driverSession;
        this.preferences = preferences;
        this.lifecycle = lifecycle;
        // Starts with a view that ignores every call, so handlers and callbacks that run before
        // attachView never hit a null view.
        view = new NoOpDriverView();
        // The callback makes the order list ask this presenter to reschedule or cancel the
        // inactivity alert whenever it refreshes.
        orderController = new OrderListPresenter(new OrderUpdateCallback(), orderService, driverSession, orderRepository, settingsService,
                playbackController, listDataSource, broadcast, wordReplacer);
        orderTimer = new BubblePresenter(orderService, orderRepository, settingsService);
    }

    private void pushDriverStatus() {
        view.applyLocale(settingsService.getLanguage().id);
        eventBus.post(new StatusPostEvent());
    }

    /**
     * Takes the view as a parameter because bindView calls it before any view is stored in
     * this.view.
     */
    private void setTitle(DriverView view) {
        // Mode id 1 picks the first theme and every other mode id picks the second.
        view.setThemeRes(settingsService.getMapTheme().id == 1 ? R.style.app_theme_day_night : R.style.app_theme);
    }

    /**
     * Schedules the inactivity alert only when all five conditions hold: blocked, active, a nonzero
     * order count, a driver status that is not busy, and the app not in front. Any single failure
     * cancels that alert instead.
     */
    private void updateOrderState() {
        if (driverSession.hasSession() && driverSession.isAccountVerified() &&
                this.session.getInactivityTime() != 0L && !orderRepository.getDriverStatus().isBusy() && !inForeground) {
            view.scheduleInactivityAlert(session.getInactivityTime());
        } else {
            this.view.cancelInactivityAlert();
        }
    }

    /**
     * Sets only the theme. It does not store the view or register for events.
     */
    public void bindView(DriverView driverView) {
        setTitle(driverView);
    }

    /**
     * The view is stored first, so the locale, theme and inactivity alert below reach the real view
     * and not the placeholder. Registration on the bus comes after that initial render.
     */
    public void attachView(DriverView view) {
        this.view = view;
        pushDriverStatus();
        setTitle(view);
        updateOrderState();
        eventBus.register(this);
        lifecycle.refresh();
    }

    OrderListPresenter getOrderController() {
        return orderController;
    }

    BubblePresenter getOrderTimer() {
        return orderTimer;
    }

    void reportDriverStatus() {
        pushDriverStatus();
    }

    /**
     * The order list is put in the background exactly when the app comes to the front.
     */
    void setAppInForeground(boolean state) {
        this.inForeground = state;
        orderController.setInBackground(state);
        if (state) {
            this.eventBus.post(new OnlineEvent());
            updateOrderState();
            orderTimer.hideBubble();
        } else {
            this.eventBus.post(new OfflineEvent());
            updateOrderState();
            // Leaving the front resets every order the repository holds. The offline event is posted
            // and the order state recomputed before the reset.
            for (BaseOrder order : orderRepository.getOrders()) {
                orderRepository.resetOrder(order.getId());
            }
            orderTimer.showIfAllowed();
        }
    }

    void showInactivityAlert() {
        this.view.showInactivityAlert(this.inForeground);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ClientCanceledEvent event) {
        this.view.showOrderCanceledAlert(inForeground);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DriverStateEvent event) {
        this.view.showTimerCanceledAlert(inForeground);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OrderAcceptedEvent event) {
        this.view.showPaymentErrorAlert(inForeground);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TariffChangedEvent event) {
        setTitle(view);
        orderController.startLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ConnectionEvent2 event) {
        if (event.connected) {
            lifecycle.ensureToken();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OrderCanceledEvent event) {
        // The currency symbol comes from the account's currency code at the time the event
        // arrives, not from the event itself.
        view.showCancellationNotification(event.orderId, event.price, Currency.Companion.findByCode(driverSession.getAccount().getCurrencyCode()).getSymbol());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GenericMessageEvent event) {
        // The status passed to the view is always 2 for this event.
        view.showOrderDetails(event.orderId, 2, event.data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        view.showArchivedOrderNotification(event.text, event.id);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ErrorEvent event) {
        view.showPhotoReportNotification(event.message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PaymentEvent event) {
        view.showMessageDetailsNotification(event.orderId, event.driver, event.car);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OrderChatEvent event) {
        view.showOrderChatNotification(event.getAmount(), event.getDistanceText(), event.getTimeText());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowBalanceEvent event) {
        this.view.showTransactionsNotification(event.text);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BalanceRefreshEvent event) {
        updateOrderState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReloadEvent event) {
        updateOrderState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OfflineChangedEvent event) {
        updateOrderState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OnlineStateEvent event) {
        view.showAutoCaptureCanceledAlert(inForeground);
    }

    public interface DriverView {

        void showArchivedOrderNotification(String message, Long orderId);

        void showPhotoReportNotification(String message);

        void showCancellationNotification(int count, double price, String currency);

        void showOrderCanceledAlert(boolean inForeground);

        void showOrderChatNotification(long orderId, String title, String text);

        void setThemeRes(int themeRes);

        void showOrderDetails(String orderId, int status, Map price);

        void showPaymentErrorAlert(boolean inForeground);

        void scheduleInactivityAlert(long delay);

        void applyLocale(String locale);

        void showAutoCaptureCanceledAlert(boolean inForeground);

        void showInactivityAlert(boolean inForeground);

        void cancelInactivityAlert();

        void showMessageDetailsNotification(String title, String messageId, String broadcastId);

        void showTransactionsNotification(String message);

        void showTimerCanceledAlert(boolean inForeground);
    }

    // Placeholder view used until a real one is attached.
    private class NoOpDriverView implements DriverView {
        @Override
        public void showInactivityAlert(boolean inForeground) {

        }

        @Override
        public void showOrderCanceledAlert(boolean inForeground) {

        }

        @Override
        public void showTimerCanceledAlert(boolean inForeground) {

        }

        @Override
        public void showPaymentErrorAlert(boolean inForeground) {

        }

        @Override
        public void setThemeRes(int themeRes) {

        }

        @Override
        public void applyLocale(String locale) {

        }

        @Override
        public void showAutoCaptureCanceledAlert(boolean inForeground) {

        }

        @Override
        public void cancelInactivityAlert() {

        }

        @Override
        public void scheduleInactivityAlert(long delay) {

        }

        @Override
        public void showCancellationNotification(int count, double price, String currency) {

        }

        @Override
        public void showArchivedOrderNotification(String message, Long orderId) {

        }

        @Override
        public void showOrderDetails(String orderId, int status, Map price) {

        }

        @Override
        public void showMessageDetailsNotification(String title, String messageId, String broadcastId) {

        }

        @Override
        public void showPhotoReportNotification(String message) {

        }

        @Override
        public void showTransactionsNotification(String message) {

        }

        @Override
        public void showOrderChatNotification(long orderId, String title, String text) {

        }
    }

    /**
     * Lets the order list presenter trigger the same schedule-or-cancel decision for the inactivity
     * alert used by the event handlers.
     */
    private class OrderUpdateCallback implements OrderListPresenter.Owner {
        @Override
        public void refresh() {
            updateOrderState();
        }
    }
}

/*
 * Presenter for the driver app's main screen. It picks one of four screen states (login, account,
 * locked, orders) from the session and account data, and pushes rating, balance, avatar, warnings
 * and menu state to the attached view. attachView registers the presenter on the broadcast bus and
 * detachView unregisters it. In between, main-thread event handlers re-run updateScreenState or
 * updateOrdersState. The screen field remembers the current state, so the work of entering a state
 * is done only on a change. The online and locationRequested fields decide the orders warning and
 * when playback is started.
 */
package ua.com.soltetec.driver.ui;

import org.greenrobot.eventbus.Subscribe;

import events.AccountUpdatedEvent;
import events.BalanceRefreshEvent;
import events.ConnectionEvent2;
import events.DriverStateEvent;
import events.HideLogoutEvent;
import events.MessagesUpdatedEvent;
import events.OnlineChangedEvent;
import events.OnlineEvent;
import events.OrdersResetEvent;
import events.PausedChangedEvent;
import events.ProfileUpdatedEvent;
import events.ReloadEvent;
import events.ScreenRefreshEvent;
import events.SelectedCardClearedEvent;
import events.ShowLogoutEvent;
import events.StartEvent;
import events.UnauthorizedEvent;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import app.ui.BasePresenter;

import ua.com.soltetec.countrydata.Currency;
import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.core.Account;
import ua.com.soltetec.driver.core.BrandingLevel;
import ua.com.soltetec.driver.core.Theme;
import ua.com.soltetec.driver.core.api.DriverRequest;
import ua.com.soltetec.driver.core.api.dto.SupportInfoDto;
import ua.com.soltetec.driver.core.api.ApiSender;
import ua.com.soltetec.driver.core.models.ProfileByGroups;
import ua.com.soltetec.driver.core.services.PlaybackController;
import ua.com.soltetec.driver.core.services.IBroadcast;
import ua.com.soltetec.driver.core.services.IDriverSettingsService;
import ua.com.soltetec.driver.core.services.ILocationAware;
import ua.com.soltetec.driver.core.services.IPreferences;
import ua.com.soltetec.driver.core.services.ProfileService;
import ua.com.soltetec.driver.core.services.OrderService;
import ua.com.soltetec.driver.core.services.FilterService;
import ua.com.soltetec.driver.core.services.DriverOrderService;
import ua.com.soltetec.driver.utils.Urls;
import ua.com.soltetec.driver.utils.DecimalFormatter;
import ua.com.soltetec.driver.utils.ScreenRoute;

public class DriverMainPresenter extends BasePresenter {

    private final OrderService soundService;
    private final ProfileService session;
    private final ILocationAware locationAware;
    private final PlaybackController locationUpdater;
    private final DriverOrderService trackingService;
    private final IBroadcast eventBus;
    private final IPreferences preferences;
    private final IDriverSettingsService settings;
    private final ApiSender apiClient;
    private final FilterService driverStatusController;

    /**
     * Never null: until a view attaches, and again after detach, calls land on a NoOpView whose
     * methods are all empty. So callbacks from requests that finish later do nothing.
     */
    private MainView view = new NoOpView();

    /**
     * Starts as null, which differs from every constant, so the first updateScreenState call
     * always enters a state.
     */
    private ScreenState screen;
    /**
     * Set by onResume and OnlineChangedEvent. Only updateOrdersState reads it.
     */
    private boolean online;

    /**
     * Guards requestLocationPermission so locationUpdater.play() runs once per stretch of orders
     * warnings. updateOrdersState clears it when the warning goes away or the screen leaves
     * ORDERS.
     */
    private boolean locationRequested = false;
    /**
     * Set when loadSupportInfo runs without an authorized session. The AccountUpdatedEvent handler
     * checks it to load support info once the session is authorized.
     */
    private boolean supportInfoPending = false;
    /**
     * Read only by showHintOnce. Other paths call view.showHint() without checking it.
     */
    private boolean hintShown = false;

    /**
     * Only stores the services. Nothing is registered on the bus until attachView.
     */
    public DriverMainPresenter(ProfileService profileService,
                               OrderService orderService,
                               DriverOrderService driverOrderService,
                               ILocationAware locationAwareService,
                               IBroadcast broadcast,
                               IPreferences preferences,
                               IDriverSettingsService settingsService,
                               ApiSender apiSender,
                               FilterService filterService,
                               PlaybackController playbackController) {
        soundService = orderService;
        session = profileService;
        locationAware = locationAwareService;
        locationUpdater = playbackController;
        trackingService = driverOrderService;

        eventBus = broadcast;
        this.preferences = preferences;
        settings = settingsService;
        apiClient = apiSender;
        driverStatusController = filterService;
    }

    public void postRefreshEvent() {
        eventBus.post(new SelectedCardClearedEvent());
    }

    /**
     * updateScreenState must run before updateOrdersState, because the orders warning depends on
     * screen being ORDERS. online is assigned between the two calls so the warning uses the new
     * value. isOffline feeds only the connection indicator, apart from isOnline.
     */
    public void onResume(boolean isOnline, boolean isOffline) {
        trackingService.refreshOrders();

        updateScreenState();

        online = isOnline;
        updateOrdersState();

        view.setTheme(settings.getAppTheme());
        view.setConnected(!isOffline);

        // DriverStateEvent later overrides this value with its own enabled flag.
        view.setSoundEnabled(soundService.isUpdateAvailable());
        view.setPaused(trackingService.getDriverStatus().isPaused());
    }

    public void setRequestPermissionRationale(boolean value) {
        preferences.putBoolean("request_permission_rationale", value);
    }

    public void setDriverSetting(boolean value) {
        settings.setDriverSetting(value);
    }

    /**
     * Blocked once the stored count of declines reaches 2. A count of 1 gives false, 2 or more
     * gives true. incrementLocationDeclined and resetLocationDeclined keep the count in
     * preferences.
     */
    public void updateDeclinedState() {
        boolean manyDeclined = getLocationPermissionDeclinedCount() >= 2;
        view.setLocationPermissionBlocked(manyDeclined);
    }

    public void postStartEvent() {
        eventBus.post(new StartEvent());
    }

    /**
     * Shows the hint at most once per presenter. A call made while unauthorized leaves hintShown
     * false, so a later call can still show it.
     */
    public void showHintOnce() {
        if (hintShown)
            return;

        if (session.isAuthorized()) {
            view.showHint();
            hintShown = true;
        }
    }

    public void postRefreshStateEvent() {
        eventBus.post(new OrdersResetEvent());
    }

    public void refreshOrdersState() {
        updateOrdersState();
    }

    /**
     * Unlike showHintOnce, this has no once-only guard and may show the hint again.
     */
    public void refreshAccountView() {
        if (session.isAuthorized())
            view.showHint();
    }

    @Override
    protected void onErrorResource(int errorMessageId, boolean finishAfter) {
        view.showError(errorMessageId);
    }

    @Override
    protected void onError(String s, boolean finishAfter) {
        view.showErrorMessage(s);
    }

    /**
     * Starts playback at most once until updateOrdersState resets locationRequested.
     */
    private void requestLocationPermission() {
        if (locationRequested)
            return;

        locationUpdater.play();
        locationRequested = true;
    }

    /**
     * The view is stored before onAttach and before bus registration, so events delivered after
     * register reach the real view. Each refresh then runs against it. Returns this for chaining.
     */
    public DriverMainPresenter attachView(MainView mainView) {
        view = mainView;

        mainView.onAttach();

        eventBus.register(this);

        updateScreenState();
        clearPendingError();
        updateUserPhoto();
        loadSupportInfo();
        // Marks the driver status as online on attach. onLogout sets the opposite.
        trackingService.getDriverStatus().setOffline(false);
        return this;
    }

    /**
     * Detaches only the view that is currently attached. A late detach from an older view, after a
     * new one attached, changes nothing and keeps the bus registration.
     */
    public DriverMainPresenter detachView(MainView mainView) {
        if (view == mainView) {
            view.onDetach();
            view = new NoOpView();

            eventBus.unregister(this);
        }
        return this;
    }

    public boolean shouldShowProgress() {
        return false;
    }

    public String getPhone() {
        return session.getPhone();
    }


    private void setLocationPermissionDeclinedCount(int value) {
        preferences.putInt("location_permission_declined_count", value);
    }


    /**
     * Returns without showing anything if car, city or call sign is missing. The caller has
     * already set screen to LOCKED, so this is not retried until the state changes.
     */
    private void showCarInfo() {
        ProfileByGroups.Car car = session.getCar();
        ProfileByGroups.City city = session.getCity();
        String number = session.getCallSign();

        if (car == null || city == null || number == null)
            return;

        // The car brand, model, year and plate number are joined by single spaces into one line of
        // text.
        String carInfo = car.getBrand() + " " + car.getModel() + " " +
                car.getYear() + " " +
                car.getNumber();

        view.showLockedScreen(
                session.getFirstName(),
                city.getName(),
                number,
                carInfo,
                false);
    }

    /**
     * The pending error is cleared only for an authorized session.
     */
    private void clearPendingError() {
        if (session.isAuthorized())
            session.setPendingError(null);
    }

    /**
     * Order of checks: not on the orders screen clears the warning; offline shows the offline
     * text; no latest coordinates shows the unknown-location text with the second flag true;
     * otherwise the warning is cleared. Offline is checked first, so offline with stale
     * coordinates shows the offline text.
     */
    private void updateOrdersState() {
        if (screen != ScreenState.ORDERS) {
            // Leaving the orders screen allows playback to start again the next time a warning
            // appears.
            locationRequested = false;
            view.showOrdersWarning(false, false);
            view.setBalanceNegative(false);
            return;
        }

        if (!online) {
            requestLocationPermission();
            view.showOrdersWarning(true, false);
            view.setOrdersWarningText(R.string.WorkOrdersOffline);
            return;
        }

        if (!locationAware.isLatestCoordinates()) {
            requestLocationPermission();
            view.showOrdersWarning(true, true);
            view.setOrdersWarningText(R.string.WorkOrderLocationUnknown);
            return;
        }

        locationRequested = false;
        view.showOrdersWarning(false, false);
    }

    /**
     * When unauthorized, only the switch into LOGIN does work, and then the method returns. When
     * authorized, unread count, rating, balance, menu, call sign and avatar are refreshed on every
     * call. The state is then chosen: ACCOUNT if the profile is not filled, else LOCKED if the
     * account is locked, else ORDERS, where the privacy policy is checked.
     */
    private void updateScreenState() {
        if (!session.isAuthorized()) {
            if (screen != ScreenState.LOGIN) {
                screen = ScreenState.LOGIN;

                view.resetNavigation();
                view.showLoginScreen();
                view.setRating(false, "", 0);
                view.showOrdersWarning(false, false);
                view.setBalanceNegative(false);
                view.setMenuEnabled(false);
                view.setPhotoControlVisible(false);
                view.onLoggedOut();
            }
            return;
        }

        // An unread count of 0 hides the badge (text "0"). A count of 3 shows it with "3".
        view.setUnreadCount(session.getUnreadMessageCount() != 0, String.valueOf(session.getUnreadMessageCount()));

        Account account = session.getAccount();

        if (account != null) {
            view.setRating(
                    account.getRatingCount() != 0,
                    DecimalFormatter.formatTwoDecimalsUs(account.getRating()),
                    account.getRatingProtectionLevel());

            // The red flag comes from the raw balance, and the displayed amount is in units after
            // dividing by 100.0. A balance of -12345 shows as -123.45 with the currency symbol
            // found by the account's currency code.
            view.setBalanceNegative(account.getBalance() < 0);

            view.setBalance(DecimalFormatter.formatWithUnitPrefix(
                    account.getBalance() / 100.0,
                    Currency.Companion.findByCode(account.getCurrencyCode())
                            .getSymbol()));

            view.setPhotoControlVisible(account.isInitPhotoControl() && account.isVerified() && session.isAuthorized());
        } else {
            view.setRating(false, "", 0);
            view.setBalanceNegative(false);
            view.setBalance("");
            view.setPhotoControlVisible(false);
        }

        view.refreshMenu();

        if (account != null) {
            view.setCallSign(session.getCallSign());
            view.setBranding(account.isBranding(), account.getBrandingLevel(), account.getNoPriority());
            // The accept percent is read through session.getAccount() again rather than the local
            // account.
            view.setAcceptPercent(session.getAccount().getAcceptPercent());

            // Here the avatar URL is pushed only when it is non-null. updateUserPhoto passes it on
            // even when it is null.
            String url = new DriverRequest
                    .ImageRef(session.getAvatar(), "128x128").buildUrl();
            if (url != null)
                view.setAvatarUrl(url);
        } else {
            view.setCallSign(null);
            view.setAvatarUrl(null);
        }

        // An unfilled profile takes priority over a locked account: the ACCOUNT screen is shown
        // even if the account is locked.
        if (!session.isProfileFilled()) {
            if (screen != ScreenState.ACCOUNT) {
                screen = ScreenState.ACCOUNT;

                view.setWorking(false);
                view.setSwitchEnabled(false);
                view.showOrdersWarning(false, false);
                view.setBalanceNegative(false);
                view.setMenuEnabled(false);

                updateDeclinedState();
                view.showAccountScreen();
            }
            return;
        }

        if (account != null && account.isLocked()) {
            if (screen != ScreenState.LOCKED) {
                screen = ScreenState.LOCKED;

                showCarInfo();
            }
            return;
        }

        // Entering ORDERS does not call updateOrdersState itself. The warning is refreshed by
        // onResume, onOrdersResumed, refreshOrdersState or OnlineChangedEvent.
        if (screen != ScreenState.ORDERS) {
            screen = ScreenState.ORDERS;

            view.setWorking(true);
            view.setSwitchEnabled(true);
            view.showOrdersScreen();
            view.setMenuEnabled(true);
        }

        // Runs on every call that reaches ORDERS, so the policy is shown again until the account's
        // last accepted version catches up with the session's version.
        if (account != null) {
            Integer lastPolicyVersion = account.getLastPolicyVersion();
            Integer versionPolicy = session.getPrivacyPolicyVersion();

            // A missing version counts as -1. If last is null and version is 3, then -1 < 3 and
            // the policy is shown. If both are null, -1 < -1 is false and nothing is shown.
            int last = lastPolicyVersion == null ? -1 : lastPolicyVersion;
            int version = versionPolicy == null ? -1 : versionPolicy;

            if (last < version && session.isAuthorized()) {
                String url = Urls.privacyPolicyUrl(session.getCountry().getCode());

                view.showPolicy(url);
            }
        }
    }

    private void updateUserPhoto() {
        String number = session.getCallSign();
        view.setCallSign(number);

        String url = new DriverRequest.ImageRef(session.getAvatar(), "128x128").buildUrl();

        view.setAvatarUrl(url);
    }

    /**
     * Support is hidden first and stays hidden unless a successful response arrives. An
     * unauthorized call only sets supportInfoPending and sends nothing.
     */
    private void loadSupportInfo() {
        view.setSupportVisible(false);

        if (!session.isAuthorized()) {
            supportInfoPending = true;
            return;
        }

        apiClient.send(
                new DriverRequest.GetSupportInfo(),
                (request, response) -> {
                    if (response != null
                            && response.isSuccess()
                            && response.getData() != null) {
                        // Phones, email and social data are each saved under their own preference
                        // key before visibility is decided.
                        List<SupportInfoDto.Phone> supportInfo =
                                ((SupportInfoDto) response.getData()).getPhones();
                        preferences.putObject(
                                "support_info_phone_v2",
                                supportInfo);

                        String s = ((SupportInfoDto) response.getData()).getEmail();
                        preferences.putString("support_info_email", s);

                        preferences.putObject("support_info_social", ((SupportInfoDto) response.getData()).getSocial());

                        // Visible when there is at least one phone or a non-null email. Social
                        // entries do not count: with only social data, support stays hidden.
                        boolean anyContacts =
                                (supportInfo != null && supportInfo.size() > 0)
                                        || s != null;
                        view.setSupportVisible(anyContacts);
                    }
                });
    }


    /**
     * Does nothing if the session has no policy version. Otherwise the view gets the result's
     * success flag.
     */
    public void checkPolicyVersion() {
        Integer versionPolicy = session.getPrivacyPolicyVersion();

        if (versionPolicy != null)
            session.setPrivacyPolicy(
                    versionPolicy,
                    result -> view.onPolicyChecked(result.success));
    }

    /**
     * The possible values of the screen field. Each one matches a branch of updateScreenState.
     */
    private enum ScreenState {
        LOGIN,
        ACCOUNT,
        ORDERS,
        LOCKED
    }

    /**
     * Everything the presenter drives on the screen. NoOpView implements each method with an empty
     * body.
     */
    public interface MainView {
        void onAttach();
        void onDetach();

        void setTheme(Theme theme);
        void setSwitchEnabled(boolean enabled);

        void setUnreadCount(boolean visible, String count);

        void setRating(boolean visible, String rating, int protectionLevel);
        void setBalanceNegative(boolean isRed);
        void setCallSign(String callSign);
        void setBranding(boolean isVisible, BrandingLevel backgroundLevel, int priority);
        void setAcceptPercent(int acceptPercent);

        void setBalance(String balance);
        void setAvatarUrl(String url);

        void showOrdersWarning(boolean visible, boolean withLogout);
        void setOrdersWarningText(int stringRes);

        void showAccountScreen();
        void resetNavigation();
        void onPolicyChecked(boolean isBadLastPolicyVersion);
        void showLoginScreen();

        void setConnected(boolean isVisible);
        void showOrdersScreen();
        void setMenuEnabled(boolean isVisible);

        void openNotifications();
        void setPaused(boolean enabled);
        void setSoundEnabled(boolean enabled);

        void openDeals();
        void openRates();
        void openTasks();
        void openProfile();
        void showPolicy(String url);

        void showError(int messageId);
        void showErrorMessage(String message);

        void showHint();

        void refreshMenu();
        void onLoggedOut();
        void setSupportVisible(boolean anyContacts);

        void showDriverName(String firstName, String lastName);
        void setPhotoControlVisible(boolean isVisible);

        void setLogoutVisible(boolean visible);
        void setWorking(boolean isWorking);
        void showDriverInfo(String[] mobileVersionData);
        void applyTheme(Theme theme);
        void showLockedScreen(String firstName, String city, String callSign, String carInfo, boolean isOffline);
        void setLocationPermissionBlocked(boolean blocked);
    }

    private int getLocationPermissionDeclinedCount() {
        return preferences.getInt("location_permission_declined_count", 0);
    }

    /**
     * toggleTheme supplies the new theme. It is saved through setAppTheme, then given to the view
     * through both setTheme and applyTheme.
     */
    public void applyTheme() {
        Theme theme = this.settings.toggleTheme();

        this.settings.setAppTheme(theme);

        view.setTheme(theme);
        view.applyTheme(theme);
    }

    /**
     * Routes are compared by identity with their singleton instances. MainScreen and any route not
     * listed do nothing. Deals and tasks need an authorized session and a filled profile; profile,
     * notifications and rates need only authorization.
     */
    public void handleMenuItem(ScreenRoute arg) {
        if (arg == ScreenRoute.MainScreen.instance)
            return;

        if (arg == ScreenRoute.DealsScreen.instance) {
            if (session.isAuthorized() && session.isProfileFilled())
                view.openDeals();

            return;
        }

        if (arg == ScreenRoute.TasksScreen.instance) {
            if (session.isAuthorized() && session.isProfileFilled())
                view.openTasks();

            return;
        }

        if (arg == ScreenRoute.ProfileScreen.instance) {
            if (session.isAuthorized())
                view.openProfile();

            return;
        }

        if (arg == ScreenRoute.NotificationsScreen.instance) {
            if (session.isAuthorized())
                view.openNotifications();

            return;
        }

        if (arg == ScreenRoute.RatesScreen.instance) {
            if (session.isAuthorized())
                view.openRates();

            return;
        }
    }

    public void postUpdateEvent() {
        eventBus.post(new BalanceRefreshEvent());
    }

    /**
     * The offline flag is set before the orders are cleared. The reset and balance events notify
     * other subscribers.
     */
    public void onLogout() {
        trackingService.getDriverStatus().setOffline(true);
        trackingService.clear();
        // The filter is switched off together with clearing the orders, before the reset and
        // balance events are posted.
        driverStatusController.setFilterEnabled(false);

        postRefreshStateEvent();
        postUpdateEvent();
    }

    /**
     * The response data is cast to a String array and shown. A failed or empty response shows
     * nothing.
     */
    public void loadDriverInfo() {
        apiClient.send(
                new DriverRequest.GetStringArray(),
                (request, response) -> {
                    if (response != null
                            && response.isSuccess()
                            && response.getData() != null)
                        view.showDriverInfo((String[]) response.getData());
                });
    }

    public void onOrdersResumed() {
        updateOrdersState();
    }

    /**
     * Read, then write: the stored count goes up by one, starting from 0 when nothing is stored.
     */
    public void incrementLocationDeclined() {
        setLocationPermissionDeclinedCount(getLocationPermissionDeclinedCount() + 1);
    }

    public void resetLocationDeclined() {
        setLocationPermissionDeclinedCount(0);
    }

    /**
     * Paused is the inverse of online. The status is updated before the OnlineEvent is posted.
     */
    public void postOnlineEvent(boolean isOnline) {
        trackingService.getDriverStatus().setPaused(!isOnline);
        eventBus.post(new OnlineEvent(isOnline));
    }

    /**
     * Calls session.logout. The callback goes on when logout succeeded or reported unauthorized,
     * and returns on any other failure. It then clears the saved card time, posts
     * SelectedCardClearedEvent, clears the orders, and re-runs updateScreenState, which moves to
     * LOGIN if the session is no longer authorized. Last it posts OrdersResetEvent.
     */
    public void clearSelectedCard() {
        session.logout(
                wrapCallback(result -> {
                    if (!result.success && !result.unauthorized)
                        return;

                    preferences.putString("last_time_selected_card", null);
                    postRefreshEvent();
                    trackingService.clear();
                    updateScreenState();
                    postRefreshStateEvent();
                }));
    }

    private static class NoOpView implements MainView {

        @Override
        public void onAttach() {

        }

        @Override
        public void onDetach() {

        }

        @Override
        public void setTheme(Theme isDarkTheme) {

        }

        @Override
        public void setSwitchEnabled(boolean enabled) {

        }

        @Override
        public void setUnreadCount(boolean anyUnread, String unreadCount) {

        }

        @Override
        public void setRating(boolean hasRating, String rating, int ratingProtectionLevel) {

        }

        @Override
        public void setBalanceNegative(boolean isRed) {

        }

        @Override
        public void setCallSign(String callSign) {

        }

        @Override
        public void setBranding(boolean isBranded, BrandingLevel brandingLevel, int noPriority) {

        }

        @Override
        public void setAcceptPercent(int acceptPercent) {

        }

        @Override
        public void setBalance(String balance) {

        }

        @Override
        public void setAvatarUrl(String avatarUrl) {

        }

        @Override
        public void showOrdersWarning(boolean visible, boolean logouted) {

        }

        @Override
        public void setOrdersWarningText(int stringRes) {

        }

        @Override
        public void showAccountScreen() {

        }

        @Override
        public void resetNavigation() {

        }

        @Override
        public void onPolicyChecked(boolean isBadLastPolicyVersion) {

        }

        @Override
        public void showLoginScreen() {

        }

        @Override
        public void setConnected(boolean isVisible) {

        }

        @Override
        public void showOrdersScreen() {

        }

        @Override
        public void setMenuEnabled(boolean isVisible) {

        }

        @Override
        public void openNotifications() {

        }

        @Override
        public void setPaused(boolean enabled) {

        }

        @Override
        public void setSoundEnabled(boolean enabled) {

        }

        @Override
        public void openDeals() {

        }

        @Override
        public void openRates() {

        }

        @Override
        public void openTasks() {

        }

        @Override
        public void openProfile() {

        }

        @Override
        public void showPolicy(String url) {

        }

        @Override
        public void showError(int messageId) {

        }

        @Override
        public void showErrorMessage(String message) {

        }

        @Override
        public void showHint() {

        }

        @Override
        public void refreshMenu() {

        }

        @Override
        public void onLoggedOut() {

        }

        @Override
        public void setSupportVisible(boolean anyContacts) {

        }

        @Override
        public void showDriverName(String firstName, String lastName) {

        }

        @Override
        public void setPhotoControlVisible(boolean isVisible) {

        }

        @Override
        public void setLogoutVisible(boolean visible) {

        }

        @Override
        public void setWorking(boolean isWorking) {

        }

        @Override
        public void showDriverInfo(String[] mobileVersionData) {

        }

        @Override
        public void applyTheme(Theme isDarkTheme) {

        }

        @Override
        public void showLockedScreen(String firstName,
                String city,
                String callSign,
                String carInfo,
                boolean isOffline) {

        }

        @Override
        public void setLocationPermissionBlocked(boolean blocked) {

        }
    }

    /**
     * An authorized reload shows the hint, refreshes the blocked state and shows the driver name.
     * Otherwise it only posts a BalanceRefreshEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReloadEvent event) {
        updateScreenState();

        if (event.authorized) {
            view.showHint();

            updateDeclinedState();

            view.showDriverName(session.getFirstName(), session.getLastName());
            return;
        }

        eventBus.post(new BalanceRefreshEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ScreenRefreshEvent event) {
        updateScreenState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProfileUpdatedEvent event) {
        updateUserPhoto();
    }

    /**
     * The screen refresh comes first, then the deferred support info is loaded if it was requested
     * before authorization.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AccountUpdatedEvent event) {
        updateScreenState();

        if (session.isAuthorized() && supportInfoPending)
            loadSupportInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ConnectionEvent2 event) {
        view.setConnected(!event.offline);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HideLogoutEvent event) {
        view.setLogoutVisible(false);
    }

    /**
     * The logout control is shown on any screen except LOGIN. HideLogoutEvent hides it without
     * that check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowLogoutEvent event) {
        if (screen != ScreenState.LOGIN)
            view.setLogoutVisible(true);
    }

    /**
     * Same path as onResume for the online flag: store it, then re-evaluate the orders warning.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OnlineChangedEvent event) {
        online = event.online;
        updateOrdersState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PausedChangedEvent event) {
        // The event's own data is ignored. The paused state is read again from the driver status.
        view.setPaused(trackingService.getDriverStatus().isPaused());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DriverStateEvent event) {
        view.setSoundEnabled(event.enabled);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessagesUpdatedEvent event) {
        view.setUnreadCount(event.unreadCount != 0, String.valueOf(event.unreadCount));
    }

    /**
     * The logout sequence starts only if the session still reports itself authorized, so a session
     * already logged out is not logged out again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UnauthorizedEvent event) {
        if (session.isAuthorized())
            clearSelectedCard();
    }
}

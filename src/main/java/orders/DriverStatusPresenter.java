/*
 * Drives the driver's home status screen: balance and verification state, order counters,
 * auto-capture (filter) state, fixed location, support info and a banner shown until closed.
 * attach swaps in the real DriverStatusView, pushes the initial state from the profile, order,
 * filter, settings and location services, and registers for bus events. Each subscribed event then
 * refreshes only its part of the screen on the main thread. detach swaps back to an
 * EmptyStatusView, so calls made while detached land on no-op methods rather than a null view.
 * setAutoCapture and toggleOrdersMode change the filter and pause state in the services and post
 * events for other subscribers.
 */
package orders;

import events.AutoCaptureEvent;
import events.DataUpdateEvent;
import events.FilterCountEvent;
import events.LocationFixedEvent;
import events.MessagesUpdatedEvent;
import events.OnlineStateEvent;
import events.OrderCountChangedEvent;
import events.PausedChangedEvent;
import events.ProfileUpdatedEvent;
import events.AccountUpdatedEvent;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

import ua.com.soltetec.countrydata.Currency;
import ua.com.soltetec.driver.DriverApplication;
import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.core.Account;
import ua.com.soltetec.driver.core.api.ApiSender;
import ua.com.soltetec.driver.core.api.dto.SupportInfoDto;
import ua.com.soltetec.driver.core.models.ProfileByGroups;
import ua.com.soltetec.driver.core.services.DriverOrderService;
import ua.com.soltetec.driver.core.services.FilterService;
import ua.com.soltetec.driver.core.services.IBroadcast;
import ua.com.soltetec.driver.core.services.IDriverSettingsService;
import ua.com.soltetec.driver.core.services.ILocationAware;
import ua.com.soltetec.driver.core.services.IPreferences;
import ua.com.soltetec.driver.core.services.ProfileService;
import ua.com.soltetec.driver.utils.DateUtils;
import ua.com.soltetec.driver.utils.DecimalFormatter;
import ua.com.soltetec.driver.utils.log.AppLogger;

import com.google.gson.reflect.TypeToken;

public class DriverStatusPresenter {

    /**
     * Preference keys shared by checkSupportInfo and updateSupportInfo; the phone entry is read
     * back as a list of phones through a Gson parameterized type.
     */
    private static final String SUPPORT_INFO_PHONE = "support_info_phone_v2";
    private static final String SUPPORT_INFO_EMAIL = "support_info_email";
    private ProfileService accountService;
    private DriverOrderService ordersService;
    private IBroadcast broadcast;
    private IDriverSettingsService settingsService;
    private FilterService filtersService;
    /**
     * Never null: the constructor and detach both install an EmptyStatusView.
     */
    private DriverStatusView view;
    private final IPreferences preferences;
    private final ApiSender apiService;
    private final ILocationAware locationService;

    public DriverStatusPresenter(ProfileService accountSvc,
                                 DriverOrderService ordersService,
                                 IBroadcast broadcast,
                                 IDriverSettingsService settingsService,
                                 FilterService FilterService,
                                 ApiSender api,
                                 IPreferences prefs,
                                 ILocationAware locationAware) {

        this.ordersService = ordersService;
        this.broadcast = broadcast;
        this.accountService = accountSvc;
        this.settingsService = settingsService;
        this.filtersService = FilterService;
        this.preferences = prefs;
        this.apiService = api;
        this.locationService = locationAware;
        // Starts with the no-op view, so methods called before attach need no null checks.
        this.view = new EmptyStatusView();
    }

    /**
     * Prompts for support info only when the stored phone list is missing or empty and no email is
     * stored either.
     */
    private void checkSupportInfo() {
        List<SupportInfoDto.Phone> phoneList = preferences.getObject(
                SUPPORT_INFO_PHONE,
                TypeToken.getParameterized(List.class, SupportInfoDto.Phone.class).getType(),
                null
        );

        String email = preferences.getString(SUPPORT_INFO_EMAIL, null);

        if((phoneList == null || phoneList.isEmpty()) && email == null) {
            view.showSupportPrompt();
        }
    }

    /**
     * Returns true in every case, so attach always goes on to the closed and first-show checks.
     */
    private boolean isBannerEnabled() {
        return true;
    }

    private boolean isBannerClosed() {
        return preferences.getBoolean("is_new_app_banner_closed", false);
    }

    /**
     * Defaults to true, so the first time the banner is shown it counts as the first show.
     */
    private boolean isBannerFirstShow() {
        return preferences.getBoolean("is_new_app_banner_first_show", true);
    }

    /**
     * The balance is divided by 100 before formatting with the currency symbol as prefix (12550
     * becomes 125.5), and a balance below 0 is flagged as negative. Without an account, only the
     * pending state is set to false.
     */
    private void renderAccount(ProfileService accountSvc) {

        Account account = accountSvc.getAccount();
        if (account != null) {
            String symbol = Currency.Companion.findByCode(account.getCurrencyCode()).getSymbol();
            String balance = DecimalFormatter.formatWithUnitPrefix(account.getBalance() / 100.0, symbol);
            view.showBalance(balance, account.getBalance() < 0.0);

            // For unverified accounts the first matching case wins: reject options above 0 show
            // the reject reason, otherwise an unfilled profile sets pending to false, otherwise
            // the verified state is false along with the recruitment flag. A verified account only
            // sets the verified state to true.
            if (!accountSvc.isAccountVerified() && account.getRejectOptions() > 0) {
                view.showRejectReason(account.getRejectOptions(), account.getRejectReason());
            } else if (!accountSvc.isAccountVerified() && !accountSvc.isProfileFilled()) {
                view.setVerificationPending(false);
            } else if (!accountSvc.isAccountVerified()) {
                view.setVerifiedState(false);
                view.setRecruitment(account.isRecruitment());
            }

            if (accountSvc.isAccountVerified()) {
                view.setVerifiedState(true);
            }
        } else {
            view.setVerificationPending(false);
        }
    }

    /**
     * The three counters come from separate service calls; the total uses the size of the active
     * list, the same source as the orders badge.
     */
    private void updateOrderCounters() {
        view.setFreeOrders(ordersService.getActiveCount(), ordersService.getOrderCount() > 0);
        view.setOrdersCount(ordersService.countOrders(), ordersService.getPendingCount() > 0);
        view.setOrdersTotal(ordersService.getActive().size());
    }

    /**
     * Paused shows the search-orders title; unpaused shows the accept-orders title.
     */
    private void updateTitle() {
        view.setModeTitle(ordersService.getDriverStatus().isPaused() ? R.string.search_orders : R.string.accept_orders);
    }

    /**
     * The view is assigned first because every helper below writes through this.view. The initial
     * state is pushed before registering on the bus. Returns this for chaining.
     */
    public DriverStatusPresenter attach(DriverStatusView view) {
        this.view = view;
        this.view.setOnline(settingsService.isNavigationOrdersType());
        this.view.setBadgeCount(accountService.getUnreadMessageCount() != 0, String.valueOf(accountService.getUnreadMessageCount()));
        this.view.setTitle(R.string.customer_service_title);
        this.view.setSecondaryTitle(R.string.service_app_title);
        this.view.setHintText(R.string.service_res_hint);
        renderAccount(accountService);
        // Runs after renderAccount, so the authorization flag replaces any recruitment value
        // renderAccount set for an unverified account.
        this.view.setRecruitment(accountService.isAuthorized());
        this.view.setAutoCaptureEnabled(filtersService.isFilterEnabled());
        this.view.setManualLocation(accountService.getAccount() != null && accountService.getAccount().isManualLocation());
        this.view.setLocationFixed(locationService.isFixedLocation());
        broadcast.register(this);

        if (ordersService.getActive().size() > 0) {
            this.view.showOrdersBadge();
        }

        updateTitle();

        checkSupportInfo();

        // The banner shows on every attach until it has been closed. The first-show flag is
        // cleared and the tracked event logged only on the first of these.
        if (isBannerEnabled()) {
            if (!isBannerClosed()) {
                this.view.showLegacyBanner();

                if (isBannerFirstShow()) {
                    preferences.putBoolean("is_new_app_banner_first_show", false);
                    DriverApplication.getInstance().logTrackedEvent("legacy_orders_banner_shown", "", "", "");
                }
            }
        }

        return this;
    }

    /**
     * Only the currently attached view can detach; any other view leaves the state unchanged.
     */
    public DriverStatusPresenter detach(DriverStatusView view) {
        if (this.view == view) {
            this.view = new EmptyStatusView();
            broadcast.unregister(this);
        }
        return this;
    }

    /**
     * Stores the flag and posts a FilterCountEvent with the current filter count and mode. When
     * enabling while the service is not running, it also posts an AutoCaptureEvent.
     */
    public void setAutoCapture(boolean enable) {
        filtersService.setFilterEnabled(enable);

        AppLogger.INSTANCE.log("AUTO CAPTURE: enable: " + enable);

        broadcast.post(new FilterCountEvent(filtersService.getEnabledFilterCount(), filtersService.getFilterMode()));
        this.view.setAutoCaptureEnabled(filtersService.isFilterEnabled());

        if (enable && !DriverApplication.getInstance().isServiceRunning()) {
            broadcast.post(new AutoCaptureEvent());
        }

        // Reads the filter flag back from the service, so it unpauses and marks the button as
        // accepting only when filtering ended up enabled while paused.
        if (ordersService.getDriverStatus().isPaused() && filtersService.isFilterEnabled()) {
            view.setButtonState(true, R.string.accept_orders);
            ordersService.getDriverStatus().setPaused(false);
        }

        // The verified and locked flags count as false when no account is loaded.
        this.view.setAutoCaptureState(
                accountService.getAccount() != null && accountService.getAccount().isVerified(),
                filtersService.getEnabledFilterCount(),
                filtersService.getFilterMode(),
                R.drawable.action_filter_7x,
                accountService.getAccount() != null && accountService.getAccount().isAutoCaptureLocked());
    }

    /**
     * With no account nothing is shown. The lock end time is formatted only when present;
     * otherwise an empty string is passed.
     */
    public void updateFeaturesLock() {
        if (accountService.getAccount() != null) {
            view.showLockReason(accountService.getAccount().getFeaturesLockReason(),
                    accountService.getAccount().getFeaturesLockedUntil() != null
                            ? DateUtils.formatTimeOrDate(accountService.getAccount().getFeaturesLockedUntil().longValue())
                            : "");
        }
    }

    /**
     * Pausing also turns auto capture off through setAutoCapture, while resuming leaves the
     * filters as they are. The title is updated last, from the new paused state.
     */
    public void toggleOrdersMode(boolean enable) {
        ordersService.getDriverStatus().setPaused(!enable);
        if (!enable) {
            this.setAutoCapture(false);
        }
        updateTitle();
    }

    public void refreshFixedLocation() {
        view.setFixedLocationVisible(locationService.isFixedLocation());
    }

    /**
     * A missing car or city becomes an empty string, while the stored phone list and email may be
     * null and are passed on as read.
     */
    public void updateSupportInfo() {
        String pLogin = accountService.getName();
        ProfileByGroups.Car car = accountService.getCar();
        ProfileByGroups.City city = accountService.getCity();

        String sCar = car != null ? car.getFullInfo() : "";
        String sCity = city != null ? city.getName() : "";

        List<SupportInfoDto.Phone> phoneList = preferences.getObject(
                SUPPORT_INFO_PHONE,
                TypeToken.getParameterized(List.class, SupportInfoDto.Phone.class).getType(),
                null
        );

        String email = preferences.getString(SUPPORT_INFO_EMAIL, null);

        view.showSupportInfo(accountService.getPhone(), pLogin, sCity, sCar, phoneList, email);

    }

    /**
     * Full redraw, with banners cleared before the button state is set. The title and auto-capture
     * state need an account and are skipped without one.
     */
    public void refresh() {
        view.setOnline(settingsService.isNavigationOrdersType());
        view.setOrdersTotal(ordersService.getActive().size());

        view.clearBanners();
        view.setButtonState(!ordersService.getDriverStatus().isPaused(),
                ordersService.getDriverStatus().isPaused() ? R.string.search_orders : R.string.accept_orders);
        if (accountService.getAccount() != null) {
            updateTitle();
            this.view.setAutoCaptureState(
                    accountService.getAccount().isVerified(),
                    filtersService.getEnabledFilterCount(),
                    filtersService.getFilterMode(),
                    R.drawable.action_filter_7x,
                    accountService.getAccount().isAutoCaptureLocked());
        }
        this.view.setLocationFixed(locationService.isFixedLocation());
        updateOrderCounters();
    }

    /**
     * Passing null clears the fixed location in the service before the view is told it is unfixed.
     */
    public void unfixLocation() {
        locationService.fixLocation(null);
        view.setLocationFixed(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProfileUpdatedEvent e) {
        renderAccount(accountService);
    }

    /**
     * The manual-location flag is set in every case and is false without an account. Recruitment,
     * auto-capture state and title are refreshed only for a verified account.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AccountUpdatedEvent e) {
        renderAccount(accountService);
        Account account = accountService.getAccount();
        view.setManualLocation(account != null && account.isManualLocation());
        if (account != null && account.isVerified()) {
            view.setRecruitment(account.isRecruitment());
            this.view.setAutoCaptureState(
                    account.isVerified(),
                    filtersService.getEnabledFilterCount(),
                    filtersService.getFilterMode(),
                    R.drawable.action_filter_7x,
                    account.isAutoCaptureLocked());
            updateTitle();
        }
    }

    /**
     * Uses the flag carried by the event rather than asking the location service.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocationFixedEvent e) {
        view.setLocationFixed(e.fixed);
    }

    /**
     * Reads fresh filter and account state from the services; the event's own fields are not used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FilterCountEvent e) {
        view.setAutoCaptureEnabled(filtersService.isFilterEnabled());
        this.view.setAutoCaptureState(
                accountService.getAccount() != null && accountService.getAccount().isVerified(),
                filtersService.getEnabledFilterCount(),
                filtersService.getFilterMode(),
                R.drawable.action_filter_7x,
                accountService.getAccount() != null && accountService.getAccount().isAutoCaptureLocked());
    }

    /**
     * Same refresh as for a filter change, again read from the services rather than from the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OnlineStateEvent e) {
        view.setAutoCaptureEnabled(filtersService.isFilterEnabled());
        this.view.setAutoCaptureState(
                accountService.getAccount() != null && accountService.getAccount().isVerified(),
                filtersService.getEnabledFilterCount(),
                filtersService.getFilterMode(),
                R.drawable.action_filter_7x,
                accountService.getAccount() != null && accountService.getAccount().isAutoCaptureLocked());
    }

    /**
     * The home's switch follows a pause set elsewhere (the drawer's switch); its listener then runs
     * toggleOrdersMode as for a tap.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PausedChangedEvent e) {
        // The button follows the service's paused flag, not the event's contents.
        view.setButtonState(!ordersService.getDriverStatus().isPaused(),
                ordersService.getDriverStatus().isPaused() ? R.string.search_orders : R.string.accept_orders);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessagesUpdatedEvent e) {
        // The badge is shown only for a non-zero count, with the count as text.
        view.setBadgeCount(e.count != 0, String.valueOf(e.count));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DataUpdateEvent e) {
        updateOrderCounters();
    }

    /**
     * Badge visibility follows the active list size: hidden at 0 and shown otherwise, alongside
     * the updated total.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OrderCountChangedEvent e) {
        int count = ordersService.getActive().size();
        view.setOrdersTotal(count);
        if (count == 0) {
            view.hideOrdersBadge();
        } else {
            view.showOrdersBadge();
        }
    }

    /**
     * The calls the presenter makes on its screen; EmptyStatusView implements each one for the
     * detached state.
     */
    public interface DriverStatusView {
        void setBadgeCount(boolean hasNew, String s);

        void setTitle(int titleRes);

        void setSecondaryTitle(int titleRes);

        void setHintText(int hintRes);

        void setAutoCaptureState(boolean verified, int enabledFilterCount, int filterMode, int image, boolean isLocked);

        void setOrdersCount(int countFree, boolean active);

        void setButtonState(boolean active, int text);

        void setModeTitle(int text);

        void setFreeOrders(int countFree, boolean active);

        void setRecruitment(boolean state);

        void setVerificationPending(boolean state);

        void setVerifiedState(boolean state);

        void showBalance(String balance, boolean isNegative);

        void showRejectReason(int rejectOptions, String reason);

        void clearBanners();

        void showSupportInfo(String phone, String pLogin, String sCity, String sCar, List<SupportInfoDto.Phone> phoneList, String email);

        void setOnline(boolean online);

        void setAutoCaptureEnabled(boolean enable);

        void showLockReason(String reason, String messsage);

        void setLocationFixed(boolean fixed);

        void setFixedLocationVisible(boolean visible);

        void showLegacyBanner();

        void showSupportPrompt();

        void setOrdersTotal(int countFree);

        void showOrdersBadge();

        void hideOrdersBadge();

        void setManualLocation(boolean manual);
    }

    // No-op view used while no real view is attached.
    private static class EmptyStatusView implements DriverStatusView {
        @Override
        public void setBadgeCount(boolean hasNew, String s) {
        }

        @Override
        public void setTitle(int titleRes) {
        }

        @Override
        public void setSecondaryTitle(int titleRes) {
        }

        @Override
        public void setHintText(int hintRes) {
        }

        @Override
        public void setAutoCaptureState(boolean verified, int enabledFilterCount, int filterMode, int image, boolean isLocked) {
        }

        @Override
        public void setOrdersCount(int countFree, boolean active) {
        }

        @Override
        public void setButtonState(boolean active, int text) {
        }

        @Override
        public void setModeTitle(int text) {
        }

        @Override
        public void setFreeOrders(int countFree, boolean active) {
        }

        @Override
        public void setRecruitment(boolean state) {
        }

        @Override
        public void setVerificationPending(boolean state) {
        }

        @Override
        public void setVerifiedState(boolean state) {
        }

        @Override
        public void showBalance(String balance, boolean isNegative) {
        }

        @Override
        public void showRejectReason(int rejectOptions, String reason) {
        }

        @Override
        public void clearBanners() {
        }

        @Override
        public void showSupportInfo(String phone, String pLogin, String sCity, String sCar, List<SupportInfoDto.Phone> phoneList, String email) {
        }

        @Override
        public void setOnline(boolean online) {
        }

        @Override
        public void setAutoCaptureEnabled(boolean enable) {
        }

        @Override
        public void showLockReason(String reason, String messsage) {
        }

        @Override
        public void setLocationFixed(boolean fixed) {
        }

        @Override
        public void setFixedLocationVisible(boolean visible) {
        }

        @Override
        public void showLegacyBanner() {
        }

        @Override
        public void showSupportPrompt() {
        }

        @Override
        public void setOrdersTotal(int countFree) {
        }

        @Override
        public void showOrdersBadge() {
        }

        @Override
        public void hideOrdersBadge() {
        }

        @Override
        public void setManualLocation(boolean manual) {
        }
    }
}

/*
 * Builds the driver app's services and presenters, one method per type, for the provider classes
 * in this package to call with dependencies they have already resolved. Most methods make a single
 * constructor call; a few first read Android state such as resources, the secure Android ID or
 * installed package info. The context and this app's package info are captured once in the
 * constructor and shared by later calls. Preferences and the event bus broadcast feed the API
 * client and settings, those feed the profile and order services, and the presenters are built on
 * top of them.
 */
package ua.com.soltetec.driver;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatDelegate;

import org.greenrobot.eventbus.EventBus;
import pushtoken.PushTokenManager;
import pushtoken.TokenStore;
import ua.com.soltetec.driver.core.Theme;
import ua.com.soltetec.driver.core.api.AdIdProvider;
import ua.com.soltetec.driver.core.api.ApiSender;
import ua.com.soltetec.driver.core.api.DriverApiClient;
import ua.com.soltetec.driver.core.api.SessionStore;
import ua.com.soltetec.driver.core.services.AdvertisingIdFetcher;
import ua.com.soltetec.driver.core.services.DriverAccountRepository;
import ua.com.soltetec.driver.core.services.DriverApiImpl;
import ua.com.soltetec.driver.core.services.DriverOrderService;
import ua.com.soltetec.driver.core.services.DriverSettingsService;
import ua.com.soltetec.driver.core.services.EventBusBroadcast;
import ua.com.soltetec.driver.core.services.FilterService;
import ua.com.soltetec.driver.core.services.FilterSettingsStore;
import ua.com.soltetec.driver.core.services.IBroadcast;
import ua.com.soltetec.driver.core.services.IDriverSettingsService;
import ua.com.soltetec.driver.core.services.ILocationAware;
import ua.com.soltetec.driver.core.services.IPreferences;
import ua.com.soltetec.driver.core.services.ListDataSource;
import ua.com.soltetec.driver.core.services.OrderManager;
import ua.com.soltetec.driver.core.services.OrderService;
import ua.com.soltetec.driver.core.services.OrderSoundPlayer;
import ua.com.soltetec.driver.core.services.PlaybackController;
import ua.com.soltetec.driver.core.services.ProfileService;
import ua.com.soltetec.driver.core.services.RemoteConfigService;
import ua.com.soltetec.driver.core.services.SectorsService;
import ua.com.soltetec.driver.core.services.ServiceProvider;
import ua.com.soltetec.driver.core.services.SharedPreferencesStore;
import ua.com.soltetec.driver.utils.ColorMap;
import ua.com.soltetec.driver.utils.WordReplacer;

/**
 * Creates the services and presenters used by the app.
 */
class DriverFactory {

    /**
     * Stored by the constructor and read by provideProfileService and getContext; methods that
     * take their own Context parameter use that argument instead.
     */
    private Context context;
    /**
     * This app's own package info, including signatures, or null when the constructor's lookup
     * failed; provideApiSender passes it to DriverApiClient unchanged.
     */
    private PackageInfo packageInfo;

    DriverFactory(Context context) {
        this.context = context;
        // Any exception from the lookup is swallowed, so construction goes on and packageInfo
        // stays null in that case.
        try {
            final String packageName = this.context.getPackageName();
            // GET_SIGNATURES makes the returned PackageInfo carry the app's signing signatures
            // along with its other package data.
            packageInfo = this.context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (Exception ignored) {
        }
    }

    /**
     * Each call wraps the given context in a new SharedPreferencesStore; the context stored in the
     * field is not used here.
     */
    IPreferences providePreferences(Context context) {
        return new SharedPreferencesStore(context);
    }

    /**
     * Each call makes a new wrapper, but every wrapper sits on the one process-wide
     * EventBus.getDefault() instance, so an event posted through one wrapper reaches subscribers
     * registered through another.
     */
    IBroadcast provideBroadcast() {
        return new EventBusBroadcast(EventBus.getDefault());
    }

    /**
     * OrderSoundPlayer takes context first, then settings, then profile, which is a different
     * order from this method's parameters.
     */
    PlaybackController providePlaybackController(IDriverSettingsService driverSettingsService, Context context, ProfileService profileService) {
        return new OrderSoundPlayer(context, driverSettingsService, profileService);
    }

    /**
     * Returns its argument unchanged, so the OrderService binding is the same DriverApiImpl object
     * and any state it holds is shared under both types.
     */
    OrderService bindSessionState(DriverApiImpl sessionState) {
        return sessionState;
    }

    /**
     * Each call makes a new PushTokenManager over the given sender and preferences;
     * DataSourceProviderFactory calls this method and adds a null check.
     */
    TokenStore provideTokenStore(ApiSender apiService, IPreferences storage) {
        return new PushTokenManager(apiService, storage);
    }

    /**
     * StatusNotifierImpl takes the context first, ahead of broadcast and location, which differs
     * from this method's parameter order.
     */
    notifier.StatusNotifier provideStatusNotifier(IBroadcast broadcast, ILocationAware locationService, Context context) {
        return new notifier.StatusNotifierImpl(context, broadcast, locationService);
    }

    /**
     * Builds an AdvertisingIdFetcher on the given context; its AdIdProvider type matches the
     * advertising id parameter of provideApiSender.
     */
    AdIdProvider provideAdIdProvider(Context context) {
        return new AdvertisingIdFetcher(context);
    }

    /**
     * All eleven dependencies go to DriverPresenter in the order they arrive; here the
     * WordReplacer is named optionsLoader and the TokenStore tokenProvider.
     */
    DriverPresenter provideDriverPresenter(OrderService orderService, IBroadcast broadcast,
                                        IDriverSettingsService driverSettingsService,
                                        PlaybackController playbackController,
                                        DriverOrderService driverOrderService,
                                        WordReplacer optionsLoader,
                                        ListDataSource listDataSource,
                                        FilterService filterService,
                                        IPreferences settingsStorage,
                                        ProfileService driverService,
                                        TokenStore tokenProvider) {
        return new DriverPresenter(orderService, broadcast, driverSettingsService, playbackController,
                driverOrderService, optionsLoader, listDataSource, filterService, settingsStorage,
                driverService, tokenProvider);
    }

    /**
     * Arguments go to MapRoutePresenter in parameter order; the DriverOrderService is named
     * orderSessionTracker here.
     */
    app.route.MapRoutePresenter provideMapRoutePresenter(DriverOrderService orderSessionTracker, ProfileService driverRepository, IBroadcast broadcast, IDriverSettingsService driverSettingsService, ILocationAware locationService) {
        return new app.route.MapRoutePresenter(orderSessionTracker, driverRepository, broadcast, driverSettingsService, locationService);
    }

    ua.com.soltetec.driver.ui.reviews.ClientReviewsPresenter provideReviewsPresenter(DriverOrderService driverOrderService, IBroadcast broadcast) {
        return new ua.com.soltetec.driver.ui.reviews.ClientReviewsPresenter(driverOrderService, broadcast);
    }

    /**
     * RatingsRepository takes broadcast, order service, then filter service, in the same order as
     * this method's parameters.
     */
    ratings.RatingsRepository provideRatingsRepository(IBroadcast broadcast, DriverOrderService driverOrderService, FilterService filterService) {
        return new ratings.RatingsRepository(broadcast, driverOrderService, filterService);
    }

    /**
     * Reads the installed version code of com.google.android.gms through the stored context and
     * passes it to DriverAccountRepository as its last argument. For example, if that package is
     * not installed, getPackageInfo throws NameNotFoundException, the catch swallows it and
     * version stays 0.
     */
    @SuppressWarnings("unused")
    ProfileService provideProfileService(ApiSender apiService, IPreferences storage, TokenStore tokenProvider, IBroadcast broadcast) {
        // Version of Google Play services, 0 when it can't be read
        int version = 0;
        try {
            PackageManager packageManager = context.getPackageManager();
            // This local packageInfo shadows the field of the same name, so the app's own package
            // info captured by the constructor is not changed here.
            PackageInfo packageInfo = packageManager.getPackageInfo("com.google.android.gms", 0);
            version = packageInfo.versionCode;
        } catch (Exception ignored) {
        }
        // The cast throws ClassCastException unless the ApiSender passed in also implements
        // SessionStore; when it does, the same object goes in twice, once as session store and
        // once as sender.
        return new DriverAccountRepository((SessionStore) apiService, apiService, storage, broadcast, tokenProvider, version);
    }

    /**
     * Builds DriverApiClient from the injected services plus two values read here: the device's
     * secure Android ID and the package info captured by the constructor, which may be null.
     */
    @SuppressWarnings("unused")
    ApiSender provideApiSender(IBroadcast broadcast, IDriverSettingsService driverSettingsService, IPreferences storage, AdIdProvider advertisingIdProvider, Context context) {
        // The Android ID is read from Settings.Secure on each call and is not cached in the
        // factory.
        String androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return new DriverApiClient(broadcast, driverSettingsService, storage, advertisingIdProvider, androidID, packageInfo);
    }

    /**
     * Returns the API sender itself as the location source, so both types share one object; the
     * cast throws ClassCastException if that ApiSender does not implement ILocationAware.
     */
    @SuppressWarnings("unused")
    ILocationAware asLocationAware(ApiSender apiService) {
        return (ILocationAware) apiService;
    }

    @SuppressWarnings("unused")
    WordReplacer provideWordReplacer(Context context) {
        // Each call reads all four string arrays again from the given context's resources and
        // builds a new WordReplacer.
        var transportOptions = context.getResources().getStringArray(R.array.word_replacements_regions);
        var waitOptions = context.getResources().getStringArray(R.array.word_replacements_cities);
        var sexOptions = context.getResources().getStringArray(R.array.word_replacements_extra);
        var cityOptions = context.getResources().getStringArray(R.array.word_replacements_streets);
        // The streets array goes in third and the extra array fourth, the reverse of the order in
        // which they are read above; the constructor's positions decide which list each array
        // fills, so keep this order when editing.
        return new WordReplacer(transportOptions, waitOptions, cityOptions, sexOptions);
    }

    /**
     * Arguments go through in parameter order except that appReviewManager is passed before
     * driverService, because the OrderPresenter constructor's positions set the order and this
     * signature does not.
     */
    @SuppressWarnings("unused")
    activeorder.OrderPresenter provideOrderPresenter(OrderService orderService, IBroadcast broadcast,
                                                         DriverOrderService driverOrderService,
                                                         ILocationAware locationService,
                                                         IDriverSettingsService driverSettingsService,
                                                         WordReplacer optionLists,
                                                         IPreferences settingsStorage,
                                                         PlaybackController playbackController,
                                                         ListDataSource listDataSource,
                                                         ProfileService driverService,
                                                         app.rating.InAppReviewHelper appReviewManager,
                                                         ServiceProvider timeSource) {
        return new activeorder.OrderPresenter(
                orderService, broadcast, driverOrderService, locationService, driverSettingsService,
                optionLists, settingsStorage, playbackController, listDataSource,
                appReviewManager, driverService, timeSource);
    }

    /**
     * The three dependencies go unchanged to the help screen's SupportPresenter, a different class
     * from app.support.SupportPresenter built by provideSupportPresenter.
     */
    @SuppressWarnings("unused")
    ua.com.soltetec.driver.ui.help.SupportPresenter provideHelpPresenter(IPreferences storage, ProfileService driverService, IDriverSettingsService driverSettingsService) {
        return new ua.com.soltetec.driver.ui.help.SupportPresenter(storage, driverService, driverSettingsService);
    }

    /**
     * The DriverOrderService is an OrderManager built from the API sender, broadcast, preferences,
     * location source, filter service, playback, profile and settings, passed in the order
     * received; callers see it only through its interface.
     */
    @SuppressWarnings("unused")
    DriverOrderService provideDriverOrderService(ApiSender locationServiceSystem,
                                             IBroadcast broadcast,
                                             IPreferences storage,
                                             ILocationAware locationService,
                                             FilterService stateEngine,
                                             PlaybackController playbackController,
                                             ProfileService driverService,
                                             IDriverSettingsService driverSettingsService) {
        return new OrderManager(
                locationServiceSystem, broadcast, storage, locationService, stateEngine,
                playbackController, driverService, driverSettingsService);
    }

    /**
     * Filter settings live in a FilterSettingsStore over the preferences and the API sender; other
     * methods receive it as the FilterService, often named stateEngine.
     */
    @SuppressWarnings("unused")
    FilterService provideFilterService(IPreferences settingsStorage, ApiSender apiService) {
        return new FilterSettingsStore(settingsStorage, apiService);
    }

    @SuppressWarnings("unused")
    app.withdrawals.WithdrawalsPresenter provideWithdrawalsPresenter(OrderService orderService, ProfileService driverService, IBroadcast broadcast) {
        return new app.withdrawals.WithdrawalsPresenter(orderService, driverService, broadcast);
    }

    /**
     * The receipt repository needs only the OrderService.
     */
    @SuppressWarnings("unused")
    receipts.ReceiptRepository provideReceiptRepository(OrderService orderService) {
        return new receipts.ReceiptRepository(orderService);
    }

    /**
     * Returns the context stored by the constructor, the same object provideProfileService uses
     * for its package lookup.
     */
    @SuppressWarnings("unused")
    Context getContext() {
        return context;
    }

    @SuppressWarnings("unused")
    ua.com.soltetec.driver.ui.tariffs.TariffsPresenter provideTariffsPresenter(OrderService orderService, ProfileService driverService) {
        return new ua.com.soltetec.driver.ui.tariffs.TariffsPresenter(orderService, driverService);
    }

    /**
     * ArchivePresenter takes the WordReplacer last, after the order service and settings.
     */
    @SuppressWarnings("unused")
    ua.com.soltetec.driver.ui.archive.ArchivePresenter provideArchivePresenter(OrderService orderService,
                                                                                 IDriverSettingsService driverSettingsService,
                                                                                 WordReplacer optionLists) {
        return new ua.com.soltetec.driver.ui.archive.ArchivePresenter(orderService, driverSettingsService, optionLists);
    }

    @SuppressWarnings("unused")
    IDriverSettingsService provideDriverSettings(IPreferences storage, IBroadcast broadcast, Context context) {
        // Each call builds a new DriverSettingsService and passes it, as the fourth constructor
        // argument, a Theme made from AppCompatDelegate.MODE_NIGHT_YES and the label "Dark".
        return new DriverSettingsService(context, storage, broadcast, new Theme(AppCompatDelegate.MODE_NIGHT_YES, "Dark"));
    }

    /**
     * The seven arguments go to OrderDetailsPresenter in the order received.
     */
    @SuppressWarnings("unused")
    ua.com.soltetec.driver.ui.archive.OrderDetailsPresenter provideOrderDetailsPresenter(OrderService orderService,
                                                                                  IDriverSettingsService driverSettingsService,
                                                                                  ProfileService driverService,
                                                                                  WordReplacer optionLists,
                                                                                  DriverOrderService orderSessionTracker,
                                                                                  IBroadcast broadcast,
                                                                                  PlaybackController playbackController) {
        return new ua.com.soltetec.driver.ui.archive.OrderDetailsPresenter(orderService,
                driverSettingsService, driverService, optionLists, orderSessionTracker, broadcast, playbackController);
    }

    @SuppressWarnings("unused")
    ColorMap provideColorMap(Context context) {
        // ColorMap receives the array from R.array.color_names first and the one from
        // R.array.color_values second.
        var waitFrequencies = context.getResources().getStringArray(R.array.color_names);
        var waitDurations = context.getResources().getStringArray(R.array.color_values);
        return new ColorMap(waitFrequencies, waitDurations);
    }

    /**
     * The ColorMap parameter is of the type that provideColorMap builds.
     */
    @SuppressWarnings("unused")
    app.profile.groupedit.ProfileGroupEditPresenter provideProfileGroupEditPresenter(ProfileService driverService, ColorMap colorMap) {
        return new app.profile.groupedit.ProfileGroupEditPresenter(driverService, colorMap);
    }

    /**
     * FilterPresenter takes the same five services in the same order; here the ListDataSource is
     * named orderStorageRepository.
     */
    @SuppressWarnings("unused")
    filters.FilterPresenter provideFilterPresenter(OrderService orderService, ProfileService driverService, FilterService stateEngine, ListDataSource orderStorageRepository, IBroadcast broadcast) {
        return new filters.FilterPresenter(orderService, driverService, stateEngine, orderStorageRepository, broadcast);
    }

    /**
     * Arguments reach app.support.SupportPresenter in parameter order; this class differs from the
     * help screen's SupportPresenter built by provideHelpPresenter.
     */
    @SuppressWarnings("unused")
    app.support.SupportPresenter provideSupportPresenter(DriverOrderService driverOrderService,
                                                         IBroadcast broadcast,
                                                         ProfileService driverService,
                                                         IDriverSettingsService driverSettingsService,
                                                         WordReplacer optionLists,
                                                         ApiSender apiService,
                                                         IPreferences storage) {
        return new app.support.SupportPresenter(driverOrderService, broadcast, driverService,
                driverSettingsService, optionLists, apiService, storage);
    }

    /**
     * ProfilePresenter takes the ColorMap last, after storage and broadcast, in the same order as
     * this method's parameters.
     */
    @SuppressWarnings("unused")
    profile.presenter.ProfilePresenter provideProfilePresenter(ProfileService driverService, DriverOrderService orderSessionTracker, IPreferences storage, IBroadcast broadcast, ColorMap colorMap) {
        return new profile.presenter.ProfilePresenter(driverService, orderSessionTracker, storage, broadcast, colorMap);
    }

    @SuppressWarnings("unused")
    app.profile.phone.ProfileEditPhonePresenter provideProfileEditPhonePresenter(ProfileService driverService, IBroadcast broadcast) {
        return new app.profile.phone.ProfileEditPhonePresenter(driverService, broadcast);
    }

    /**
     * The declared return type is InAppReviewHelper, but the method builds a NetworkMonitorImpl on
     * the given context; provideOrderPresenter takes this type as its appReviewManager.
     */
    @SuppressWarnings("unused")
    app.rating.InAppReviewHelper provideInAppReviewHelper(Context context) {
        return new app.rating.NetworkMonitorImpl(context);
    }

    @SuppressWarnings("unused")
    app.auth.LoginPresenter provideLoginPresenter(ProfileService driverService) {
        return new app.auth.LoginPresenter(driverService);
    }

    /**
     * Builds the stats OrderRepository; RProviderFactory calls this method and rejects a null
     * result.
     */
    @SuppressWarnings("unused")
    stats.ui.OrderRepository provideOrderRepository(OrderService orderService, ProfileService driverService, ApiSender apiService) {
        return new stats.ui.OrderRepository(orderService, driverService, apiService);
    }

    /**
     * This app.payment.PaymentPresenter is a different class from the ui.payments.PaymentPresenter
     * built by providePaymentMethodsPresenter, which takes preferences in place of the broadcast.
     */
    @SuppressWarnings("unused")
    app.payment.PaymentPresenter providePaymentPresenter(OrderService orderService, IBroadcast broadcast, ProfileService driverService) {
        return new app.payment.PaymentPresenter(orderService, broadcast, driverService);
    }

    @SuppressWarnings("unused")
    profile.phone.BalanceRepository provideBalanceRepository(ProfileService driverService, IBroadcast broadcast) {
        return new profile.phone.BalanceRepository(driverService, broadcast);
    }

    @SuppressWarnings("unused")
    challenges.ChallengePresenter provideChallengePresenter(ApiSender apiService, ProfileService driverService, IBroadcast broadcast) {
        // ChallengePresenter takes broadcast before driverService, which is the reverse of this
        // method's parameter order.
        return new challenges.ChallengePresenter(apiService, broadcast, driverService);
    }

    /**
     * Returns transactions.TransactionsPresenter, a different class from the
     * ui.transactions.TransactionsPresenter built by provideTransactionsPresenter;
     * TrackingProviderFactory reaches this method through provideRidesPresenter.
     */
    @SuppressWarnings("unused")
    transactions.TransactionsPresenter provideRidesRepository(ProfileService driverService, OrderService orderService, IDriverSettingsService driverSettingsService, IBroadcast broadcast) {
        // The settings go in as the presenter's AppearanceSettings.
        return new transactions.TransactionsPresenter(driverService, orderService, driverSettingsService, broadcast);
    }

    /**
     * PollingProviderFactory wraps this method with a null check.
     */
    @SuppressWarnings("unused")
    auth.PhoneAuthPresenter providePhoneAuthPresenter(ProfileService driverService, IDriverSettingsService driverSettingsService, IBroadcast broadcast) {
        return new auth.PhoneAuthPresenter(driverService, driverSettingsService, broadcast);
    }

    /**
     * Takes no dependencies; each call returns a new RemoteConfigService, which
     * provideOrderPresenter receives as its ServiceProvider named timeSource.
     */
    @SuppressWarnings("unused")
    ServiceProvider provideServiceProvider() {
        return new RemoteConfigService();
    }

    /**
     * The ListDataSource handed to many presenters is a SectorsService built over the API sender,
     * broadcast and profile service.
     */
    @SuppressWarnings("unused")
    ListDataSource provideListDataSource(ApiSender apiService, IBroadcast broadcast, ProfileService driverService) {
        return new SectorsService(apiService, broadcast, driverService);
    }

    @SuppressWarnings("unused")
    ua.com.soltetec.driver.ui.payments.AddCardPresenter provideAddCardPresenter(ApiSender apiService, IBroadcast broadcast) {
        return new ua.com.soltetec.driver.ui.payments.AddCardPresenter(apiService, broadcast);
    }

    /**
     * Builds the payment-methods PaymentPresenter from the order service, preferences and profile
     * service, in that order.
     */
    @SuppressWarnings("unused")
    ua.com.soltetec.driver.ui.payments.PaymentPresenter providePaymentMethodsPresenter(OrderService orderService,
                                                                                     IPreferences storage,
                                                                                     ProfileService driverService) {
        return new ua.com.soltetec.driver.ui.payments.PaymentPresenter(orderService, storage, driverService);
    }

    @SuppressWarnings("unused")
    promos.PromosPresenter providePromosPresenter(OrderService orderService, IDriverSettingsService driverSettingsService, ProfileService driverService) {
        return new promos.PromosPresenter(orderService, driverSettingsService, driverService);
    }

    @SuppressWarnings("unused")
    ua.com.soltetec.driver.ui.loyalty.tasks.details.ChallengeDetailsPresenter provideChallengeDetailsPresenter(
            ApiSender apiService, IBroadcast broadcast, ProfileService driverService) {
        return new ua.com.soltetec.driver.ui.loyalty.tasks.details.ChallengeDetailsPresenter(
                apiService, broadcast, driverService);
    }

    @SuppressWarnings("unused")
    ua.com.soltetec.driver.ui.archive.FeedbackPresenter provideFeedbackPresenter(
            DriverOrderService driverOrderService) {
        return new ua.com.soltetec.driver.ui.archive.FeedbackPresenter(driverOrderService);
    }

    @SuppressWarnings("unused")
    ua.com.soltetec.driver.ui.payments.iban.IbanPresenter provideIbanPresenter(
            OrderService orderService, IBroadcast broadcast, ProfileService driverService) {
        return new ua.com.soltetec.driver.ui.payments.iban.IbanPresenter(orderService, broadcast, driverService);
    }

    @SuppressWarnings("unused")
    ua.com.soltetec.driver.ui.payments.links.PaymentLinkPresenter providePaymentLinksPresenter(
            OrderService orderService, IBroadcast broadcast) {
        return new ua.com.soltetec.driver.ui.payments.links.PaymentLinkPresenter(orderService, broadcast);
    }

    /**
     * TransactionsProviderFactory calls this method with the same four arguments in the same
     * order.
     */
    @SuppressWarnings("unused")
    ua.com.soltetec.driver.ui.transactions.TransactionsPresenter provideTransactionsPresenter(
            OrderService orderService,
            IPreferences storage,
            ProfileService driverService,
            IDriverSettingsService driverSettingsService) {
        return new ua.com.soltetec.driver.ui.transactions.TransactionsPresenter(orderService, storage, driverService,
                driverSettingsService);
    }

    /**
     * TransactionsPresenter2 needs only the broadcast and the profile service.
     */
    @SuppressWarnings("unused")
    ua.com.soltetec.driver.ui.transactions.TransactionsPresenter2 provideTransactionsListPresenter(
            IBroadcast broadcast, ProfileService driverService) {
        return new ua.com.soltetec.driver.ui.transactions.TransactionsPresenter2(broadcast, driverService);
    }

    /**
     * The card and IBAN withdrawal presenters take the same three dependencies in the same order.
     */
    @SuppressWarnings("unused")
    ua.com.soltetec.driver.ui.transactions.withdrawals.CardWithdrawalPresenter provideCardWithdrawalPresenter(
            OrderService orderService, IPreferences storage, ProfileService driverService) {
        return new ua.com.soltetec.driver.ui.transactions.withdrawals.CardWithdrawalPresenter(orderService, storage,
                driverService);
    }

    /**
     * Same arguments as the card withdrawal presenter above: order service, preferences, profile
     * service.
     */
    @SuppressWarnings("unused")
    ua.com.soltetec.driver.ui.transactions.withdrawals.IbanWithdrawalPresenter provideIbanWithdrawalPresenter(
            OrderService orderService, IPreferences storage, ProfileService driverService) {
        return new ua.com.soltetec.driver.ui.transactions.withdrawals.IbanWithdrawalPresenter(orderService, storage,
                driverService);
    }

    /**
     * AutoCapturePresenter takes its arguments in a different order: driver order service,
     * settings, list source, broadcast, order service, playback, profile, and the WordReplacer
     * last. Keep that order when adding parameters.
     */
    @SuppressWarnings("unused")
    ua.com.soltetec.driver.ui.autoCapture.AutoCapturePresenter provideAutoCapturePresenter(
            OrderService orderService,
            DriverOrderService driverOrderService,
            IDriverSettingsService driverSettingsService,
            ListDataSource listDataSource, WordReplacer wordReplacer,
            PlaybackController playbackController, IBroadcast broadcast, ProfileService driverService) {
        return new ua.com.soltetec.driver.ui.autoCapture.AutoCapturePresenter(driverOrderService,
                driverSettingsService, listDataSource, broadcast, orderService, playbackController, driverService
                , wordReplacer);
    }

    /**
     * The FilterEditorPresenter constructor takes settings and location before the profile
     * service, unlike this method's parameter order.
     */
    @SuppressWarnings("unused")
    ua.com.soltetec.driver.ui.filters.editor.FilterEditorPresenter provideFilterEditorPresenter(
            FilterService  filterService,
            ListDataSource listDataSource,
            ProfileService driverService,
            IDriverSettingsService driverSettingsService,
            ILocationAware locationService) {
        return new ua.com.soltetec.driver.ui.filters.editor.FilterEditorPresenter(filterService,
                listDataSource, driverSettingsService, locationService, driverService);
    }

    @SuppressWarnings("unused")
    ua.com.soltetec.driver.ui.filters.editor.arrival.FiltersArrivalPresenter provideArrivalFilterPresenter(
            OrderService orderService, IDriverSettingsService driverSettingsService, ProfileService driverService) {
        return new ua.com.soltetec.driver.ui.filters.editor.arrival.FiltersArrivalPresenter(orderService, driverSettingsService,
                driverService);
    }

    /**
     * The account screen depends only on the broadcast.
     */
    @SuppressWarnings("unused")
    ua.com.soltetec.driver.ui.account.AccountPresenter provideAccountPresenter(IBroadcast broadcast) {
        return new ua.com.soltetec.driver.ui.account.AccountPresenter(broadcast);
    }

    /**
     * Both ProfileService parameters are passed on separately, driverRepository second and
     * driverService sixth, so the presenter receives whatever two instances the caller supplies.
     */
    @SuppressWarnings("unused")
    ua.com.soltetec.driver.ui.orders.orderdetails.chat.OrderChatPresenter provideOrderChatPresenter(
            DriverOrderService orderSessionTracker,
            ProfileService driverRepository,
            IDriverSettingsService driverSettingsService,
            IBroadcast broadcast,
            IPreferences storage,
            ProfileService driverService,
            PlaybackController playbackController) {
        return new ua.com.soltetec.driver.ui.orders.orderdetails.chat.OrderChatPresenter(
                orderSessionTracker, driverRepository, driverSettingsService, broadcast,
                storage, driverService, playbackController
        );
    }

    /**
     * The five arguments go to OrderStatisticsPresenter in the order received, with the location
     * source last.
     */
    @SuppressWarnings("unused")
    ua.com.soltetec.driver.ui.statistic.OrderStatisticsPresenter provideStatisticsPresenter(
            OrderService orderService,
            IDriverSettingsService driverSettingsService,
            ProfileService driverService,
            ListDataSource listDataSource,
            ILocationAware locationService) {
        return new ua.com.soltetec.driver.ui.statistic.OrderStatisticsPresenter(orderService, driverSettingsService,
                driverService, listDataSource, locationService);
    }

    /**
     * MessagesPresenter takes order service, profile, broadcast and settings in the order
     * received.
     */
    @SuppressWarnings("unused")
    ua.com.soltetec.driver.ui.messages.MessagesPresenter provideMessagesPresenter(
            OrderService orderService, ProfileService driverService, IBroadcast broadcast,
            IDriverSettingsService driverSettingsService) {
        return new ua.com.soltetec.driver.ui.messages.MessagesPresenter(orderService, driverService, broadcast,
                driverSettingsService);
    }

    @SuppressWarnings("unused")
    ua.com.soltetec.driver.ui.messages.details.MessageDetailsPresenter provideMessageDetailsPresenter(
            OrderService orderService, IDriverSettingsService driverSettingsService) {
        return new ua.com.soltetec.driver.ui.messages.details.MessageDetailsPresenter(orderService,
                driverSettingsService);
    }

    /**
     * ConfirmOrderChangesPresenter takes broadcast and playback before the profile service and the
     * WordReplacer last, so the arguments are reordered from this method's parameters.
     */
    @SuppressWarnings("unused")
    ua.com.soltetec.driver.ui.confirmOrderChanges.ConfirmOrderChangesPresenter provideConfirmChangesPresenter(
            DriverOrderService orderSessionTracker,
            IDriverSettingsService driverSettingsService,
            WordReplacer wordReplacer,
            PlaybackController playbackController,
            IBroadcast broadcast,
            ProfileService driverService) {
        return new ua.com.soltetec.driver.ui.confirmOrderChanges.ConfirmOrderChangesPresenter(
                orderSessionTracker,
                driverSettingsService,
                broadcast,
                playbackController,
                driverService, wordReplacer);
    }

    @SuppressWarnings("unused")
    ua.com.soltetec.driver.ui.photoreport.PhotoReportPresenter providePhotoReportPresenter(ProfileService driverService) {
        return new ua.com.soltetec.driver.ui.photoreport.PhotoReportPresenter(driverService);
    }

    /**
     * LoyaltyPresenter gets preferences, API sender and profile service in parameter order.
     */
    @SuppressWarnings("unused")
    ua.com.soltetec.driver.ui.loyalty.LoyaltyPresenter provideLoyaltyPresenter(
            IPreferences storage,
            ApiSender apiService,
            ProfileService driverService) {
        return new ua.com.soltetec.driver.ui.loyalty.LoyaltyPresenter(storage, apiService, driverService);
    }

    /**
     * Arguments go through in the order received, with the FilterService named stateEngine last.
     */
    @SuppressWarnings("unused")
    orders.ActiveOrdersPresenter provideActiveOrdersPresenter(
            ProfileService driverService,
            DriverOrderService driverOrderService,
            IBroadcast broadcast,
            IDriverSettingsService driverSettingsService,
            WordReplacer optionLists,
            ListDataSource listDataSource,
            FilterService stateEngine) {
        return new orders.ActiveOrdersPresenter(driverService, driverOrderService, broadcast,
                driverSettingsService, optionLists, listDataSource, stateEngine);
    }

    /**
     * The eight dependencies go to DriverStatusPresenter in the order received, and they include
     * both the API sender and the location source.
     */
    @SuppressWarnings("unused")
    orders.DriverStatusPresenter provideDriverStatusPresenter(
            ProfileService driverRepository,
            DriverOrderService orderSessionTracker,
            IBroadcast broadcast,
            IDriverSettingsService driverSettingsService,
            FilterService stateEngine,
            ApiSender apiService,
            IPreferences storage,
            ILocationAware locationService) {
        return new orders.DriverStatusPresenter(
                driverRepository,
                orderSessionTracker,
                broadcast,
                driverSettingsService,
                stateEngine,
                apiService,
                storage,
                locationService);
    }

    /**
     * FixLocationPresenter receives the location source last, after the order, settings and
     * profile services.
     */
    @SuppressWarnings("unused")
    ua.com.soltetec.driver.ui.fixLocation.FixLocationPresenter provideFixLocationPresenter(
            OrderService orderService,
            IDriverSettingsService driverSettingsService,
            ProfileService driverService,
            ILocationAware locationService) {
        return new ua.com.soltetec.driver.ui.fixLocation.FixLocationPresenter(orderService,
                driverSettingsService,
                driverService,
                locationService);
    }

    /**
     * The main screen's presenter takes ten services, passed in the order received, with playback
     * control last.
     */
    @SuppressWarnings("unused")
    ua.com.soltetec.driver.ui.DriverMainPresenter provideDriverMainPresenter(
            ProfileService driverService,
            OrderService orderService,
            DriverOrderService orderSessionTracker,
            ILocationAware locationService,
            IBroadcast broadcast,
            IPreferences storage,
            IDriverSettingsService driverSettingsService,
            ApiSender apiService,
            FilterService stateEngine,
            PlaybackController playbackController) {
        return new ua.com.soltetec.driver.ui.DriverMainPresenter(
                driverService,
                orderService,
                orderSessionTracker,
                locationService,
                broadcast,
                storage,
                driverSettingsService,
                apiService,
                stateEngine, playbackController);
    }

}

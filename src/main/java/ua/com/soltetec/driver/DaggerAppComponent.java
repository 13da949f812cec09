/*
 * Wires the app's object graph by hand from one DriverFactory. initialize only creates providers
 * and calls no get(): each provider is fed the providers it depends on, and private accessors cast
 * their get() results to the service types. The inject methods then pull those shared services, or
 * presenters freshly built from them by static factory methods, and pass them into each screen
 * through injector classes or direct field writes. A service therefore comes into being when an
 * accessor first asks for it, along with the services it depends on, and the same instance is
 * returned from then on.
 */
package ua.com.soltetec.driver;

import android.content.Context;

import app.di.AppComponent;
import app.di2.DoubleCheck;
import app.di2.Preconditions;
import app.rating.InAppReviewHelper;
import javax.inject.Provider;
import notifier.StatusNotifier;
import pushtoken.TokenStore;
import ua.com.soltetec.driver.core.api.ApiSender;
import ua.com.soltetec.driver.core.services.DriverApiImplProvider;
import ua.com.soltetec.driver.core.services.DriverOrderService;
import ua.com.soltetec.driver.core.services.FilterService;
import ua.com.soltetec.driver.core.services.IBroadcast;
import ua.com.soltetec.driver.core.services.IDriverSettingsService;
import ua.com.soltetec.driver.core.services.ILocationAware;
import ua.com.soltetec.driver.core.services.IPreferences;
import ua.com.soltetec.driver.core.services.ListDataSource;
import ua.com.soltetec.driver.core.services.OrderService;
import ua.com.soltetec.driver.core.services.PlaybackController;
import ua.com.soltetec.driver.core.services.ProfileService;
import ua.com.soltetec.driver.core.services.ServiceProvider;
import ua.com.soltetec.driver.utils.ColorMap;
import ua.com.soltetec.driver.utils.WordReplacer;

/**
 * The app's component over DriverFactory, laid out the way Dagger generates one. The services are
 * built once each, behind DoubleCheck: they register themselves on the bus in their constructors,
 * so a second instance would receive every event twice. Presenters are built anew for every
 * injected screen. Each inject method hands the screen's members to its injector, or sets its
 * injected fields where the screen has no injector.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Kept after initialize because every presenter factory call in the inject methods takes it as
   * its first argument.
   */
  private final DriverFactory driverFactory;

  /**
   * The only provider not wrapped in DoubleCheck, so every get() goes back to ContextProvider.
   */
  private Provider contextProvider;

  private Provider broadcastProvider;

  private Provider preferencesProvider;

  private Provider driverSettingsProvider;

  /**
   * Feeds only apiSenderProvider; no accessor or inject method reads it directly.
   */
  private Provider adIdProvider;

  private Provider apiSenderProvider;

  private Provider locationAwareProvider;

  private Provider tokenStoreProvider;

  /**
   * The profile service depends on the token store, so the token store provider is assigned just
   * before it.
   */
  private Provider profileServiceProvider;

  private Provider playbackControllerProvider;

  private Provider filterServiceProvider;

  private Provider driverOrderServiceProvider;

  /**
   * Feeds only orderServiceProvider, which builds the order service from it.
   */
  private Provider driverApiImplProvider;

  private Provider orderServiceProvider;

  private Provider listDataSourceProvider;

  private Provider wordReplacerProvider;

  private Provider colorMapProvider;

  /**
   * Read only by injectServerConnectionService.
   */
  private Provider statusNotifierProvider;

  private Provider inAppReviewHelperProvider;

  /**
   * Read by injectDriverApplication and by the active-order fragment's injection.
   */
  private Provider serviceProviderProvider;

  /**
   * Read only by injectOrderView, through locationStatusNotifier().
   */
  private Provider locationStatusNotifierProvider;

  private DaggerAppComponent(DriverFactory driverFactoryParam) {
    this.driverFactory = driverFactoryParam;
    initialize(driverFactoryParam);
  }

  /**
   * The only way to get a component, because the constructor is private and reached only from
   * Builder.build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is handed the providers of its dependencies in the order its get() casts them.
   */
  private void initialize(final DriverFactory driverFactoryParam) {
    // Order matters here. Each create call receives the current values of the fields it is given,
    // so a provider must be assigned before any provider that depends on it, or the dependent
    // would hold null.
    this.contextProvider = ContextProvider.create(driverFactoryParam);
    // The DoubleCheck wrapping is what makes each of these a single shared instance; without it,
    // every accessor call would build a new object.
    this.broadcastProvider = DoubleCheck.wrapProvider(BroadcastProvider.create(driverFactoryParam));
    this.preferencesProvider = DoubleCheck.wrapProvider(PreferencesProvider.create(driverFactoryParam, contextProvider));
    // Settings take preferences, the bus and the context. All three are assigned above, so the
    // settings service shares the same bus and preferences as everything else.
    this.driverSettingsProvider = DoubleCheck.wrapProvider(SettingsServiceFactory2.create(driverFactoryParam, preferencesProvider, broadcastProvider, contextProvider));
    this.adIdProvider = DoubleCheck.wrapProvider(ApiConfigProvider.create(driverFactoryParam, contextProvider));
    // Location, the token store, profile, filters, order state, the list source and several
    // screens all take the API sender, so whichever of them is asked for first also brings it into
    // being.
    this.apiSenderProvider = DoubleCheck.wrapProvider(ApiClientFactory.create(driverFactoryParam, broadcastProvider, driverSettingsProvider, preferencesProvider, adIdProvider, contextProvider));
    // Location and the token store need only the API sender (the token store also needs
    // preferences), so they come directly after it.
    this.locationAwareProvider = DoubleCheck.wrapProvider(LocationAwareProvider.create(driverFactoryParam, apiSenderProvider));
    this.tokenStoreProvider = DoubleCheck.wrapProvider(DataSourceProviderFactory.create(driverFactoryParam, apiSenderProvider, preferencesProvider));
    this.profileServiceProvider = DoubleCheck.wrapProvider(ProfileServiceFactory.create(driverFactoryParam, apiSenderProvider, preferencesProvider, tokenStoreProvider, broadcastProvider));
    // Playback needs the profile service, which is why it comes after profileServiceProvider.
    this.playbackControllerProvider = DoubleCheck.wrapProvider(DriverStatusProvider.create(driverFactoryParam, driverSettingsProvider, contextProvider, profileServiceProvider));
    this.filterServiceProvider = DoubleCheck.wrapProvider(ApiRepositoryProvider.create(driverFactoryParam, preferencesProvider, apiSenderProvider));
    // Has the most dependencies of any service. The first driverOrderService() call also creates
    // the API sender, location, filter, playback, profile and settings singletons if they do not
    // exist yet.
    this.driverOrderServiceProvider = DoubleCheck.wrapProvider(CoreServiceProvider.create(driverFactoryParam, apiSenderProvider, broadcastProvider, preferencesProvider, locationAwareProvider, filterServiceProvider, playbackControllerProvider, profileServiceProvider, driverSettingsProvider));
    // Made by DriverApiImplProvider.of with no factory argument, unlike the providers around it.
    this.driverApiImplProvider = DoubleCheck.wrapProvider(DriverApiImplProvider.of(apiSenderProvider, broadcastProvider));
    // The order service is built by ServiceProviderFactory from the API implementation alone.
    this.orderServiceProvider = DoubleCheck.wrapProvider(ServiceProviderFactory.create(driverFactoryParam, driverApiImplProvider));
    this.listDataSourceProvider = DoubleCheck.wrapProvider(TaskProvider.create(driverFactoryParam, apiSenderProvider, broadcastProvider, profileServiceProvider));
    this.wordReplacerProvider = DoubleCheck.wrapProvider(ContextUtilsProvider.create(driverFactoryParam, contextProvider));
    this.colorMapProvider = DoubleCheck.wrapProvider(LocationHelperProvider.create(driverFactoryParam, contextProvider));
    // The status notifier needs the location service, so it must stay after locationAwareProvider.
    this.statusNotifierProvider = DoubleCheck.wrapProvider(EventSinkProvider.create(driverFactoryParam, broadcastProvider, locationAwareProvider, contextProvider));
    this.inAppReviewHelperProvider = DoubleCheck.wrapProvider(ContextServiceProvider.create(driverFactoryParam, contextProvider));
    // A lambda serves as the Provider here. It captures the factory parameter, so it depends on no
    // field that initialize might not have set yet.
    this.serviceProviderProvider = DoubleCheck.wrapProvider(() -> ConfigProvider.provideConfig(driverFactoryParam));
    // The maps' location feed: one for the app, listening to the device while a map asks for it.
    this.locationStatusNotifierProvider = DoubleCheck.wrapProvider(() -> new location.LocationFeed((Context) contextProvider.get()));
  }

  /**
   * Each accessor casts its provider's raw result. If a factory returns a different type, the
   * ClassCastException appears at the first call, not while the graph is wired.
   */
  private IBroadcast broadcast() {
    return (IBroadcast) broadcastProvider.get();
  }

  private IPreferences preferences() {
    return (IPreferences) preferencesProvider.get();
  }

  private IDriverSettingsService driverSettings() {
    return (IDriverSettingsService) driverSettingsProvider.get();
  }

  private ApiSender apiSender() {
    return (ApiSender) apiSenderProvider.get();
  }

  private ILocationAware locationAware() {
    return (ILocationAware) locationAwareProvider.get();
  }

  private TokenStore tokenStore() {
    return (TokenStore) tokenStoreProvider.get();
  }

  private ProfileService profileService() {
    return (ProfileService) profileServiceProvider.get();
  }

  private PlaybackController playbackController() {
    return (PlaybackController) playbackControllerProvider.get();
  }

  private FilterService filterService() {
    return (FilterService) filterServiceProvider.get();
  }

  private DriverOrderService driverOrderService() {
    return (DriverOrderService) driverOrderServiceProvider.get();
  }

  private OrderService orderService() {
    return (OrderService) orderServiceProvider.get();
  }

  private ListDataSource listDataSource() {
    return (ListDataSource) listDataSourceProvider.get();
  }

  private WordReplacer wordReplacer() {
    return (WordReplacer) wordReplacerProvider.get();
  }

  private ColorMap colorMap() {
    return (ColorMap) colorMapProvider.get();
  }

  private StatusNotifier statusNotifier() {
    return (StatusNotifier) statusNotifierProvider.get();
  }

  private InAppReviewHelper inAppReviewHelper() {
    return (InAppReviewHelper) inAppReviewHelperProvider.get();
  }

  /**
   * Returns the LocationFeed made in initialize, seen through the location.StatusNotifier type.
   */
  private location.StatusNotifier locationStatusNotifier() {
    return (location.StatusNotifier) locationStatusNotifierProvider.get();
  }

  private ServiceProvider serviceProvider() {
    return (ServiceProvider) serviceProviderProvider.get();
  }

  /**
   * The application presenter is built from eleven services, so this call creates each of them
   * unless an earlier call already has. The tracker slot receives the ServiceProvider from
   * ConfigProvider.
   */
  @Override
  public void injectDriverApplication(DriverApplication instance) {
    DriverAppInjector.injectTracker(instance, serviceProvider());
    DriverAppInjector.injectLocationAware(instance, locationAware());
    DriverAppInjector.injectPresenter(instance, DriverPresenterFactory.provideDriverPresenter(driverFactory, orderService(), broadcast(), driverSettings(), playbackController(), driverOrderService(), wordReplacer(), listDataSource(), filterService(), preferences(), profileService(), tokenStore()));
  }

  /**
   * Each setter gets a shared singleton, so the connection service works on the same profile, bus
   * and order state as the screens. The connection slot receives the status notifier, which
   * nothing else reads.
   */
  @Override
  public void injectServerConnectionService(ua.com.soltetec.driver.services.connection.ServerConnectionService instance) {
    ua.com.soltetec.driver.services.connection.ServiceInjector.setSettings(instance, profileService());
    ua.com.soltetec.driver.services.connection.ServiceInjector.setBroadcast(instance, broadcast());
    ua.com.soltetec.driver.services.connection.ServiceInjector.setConnection(instance, statusNotifier());
    ua.com.soltetec.driver.services.connection.ServiceInjector.setOrderService(instance, driverOrderService());
  }

  /**
   * Eight setters, each given one singleton. Nothing here is built per socket, so a second socket
   * injected later shares all of them with the first.
   */
  @Override
  public void injectServerSocket(ua.com.soltetec.driver.services.connection.ServerSocket instance) {
    ua.com.soltetec.driver.services.connection.SocketDependencyInjector.setUpdateListener(instance, profileService());
    ua.com.soltetec.driver.services.connection.SocketDependencyInjector.setStatusHandler(instance, orderService());
    ua.com.soltetec.driver.services.connection.SocketDependencyInjector.setBroadcaster(instance, broadcast());
    ua.com.soltetec.driver.services.connection.SocketDependencyInjector.setRetryPolicy(instance, filterService());
    ua.com.soltetec.driver.services.connection.SocketDependencyInjector.setLocationProvider(instance, locationAware());
    ua.com.soltetec.driver.services.connection.SocketDependencyInjector.setCommandHandler(instance, driverOrderService());
    ua.com.soltetec.driver.services.connection.SocketDependencyInjector.setApiClient(instance, apiSender());
    ua.com.soltetec.driver.services.connection.SocketDependencyInjector.setSettingsService(instance, driverSettings());
  }

  /**
   * The push listener shares the token store, profile, bus and API sender with the rest of the
   * app.
   */
  @Override
  public void injectFcmListenerService(ua.com.soltetec.driver.services.fcm.FcmListenerService instance) {
    ua.com.soltetec.driver.services.fcm.FcmListenerInjector.setPushTokenHandler(instance, tokenStore());
    ua.com.soltetec.driver.services.fcm.FcmListenerInjector.setSession(instance, profileService());
    ua.com.soltetec.driver.services.fcm.FcmListenerInjector.setBroadcaster(instance, broadcast());
    ua.com.soltetec.driver.services.fcm.FcmListenerInjector.setApiClient(instance, apiSender());
  }

  /**
   * The coordinator is built fresh on every call, so a recreated activity gets a new one over the
   * same services.
   */
  @Override
  public void injectMainActivity(ua.com.soltetec.driver.ui.MainActivity instance) {
    ua.com.soltetec.driver.ui.MainActivityInjector.setCoordinator(instance, MainScreenFactory.provideMain(driverFactory, profileService(), orderService(), driverOrderService(), locationAware(), broadcast(), preferences(), driverSettings(), apiSender(), filterService(), playbackController()));
  }

  /**
   * Each phone-auth fragment instance gets a new presenter, built from the profile service,
   * settings and the bus.
   */
  @Override
  public void injectWalletRepository(auth.PhoneAuthFragment instance) {
    auth.PhoneAuthFragmentInjector.injectPresenter(instance, PollingProviderFactory.providePhoneAuthPresenter(driverFactory, profileService(), driverSettings(), broadcast()));
  }

  /**
   * Five services are set one by one, and no presenter is made for this activity.
   */
  @Override
  public void injectAlertActivity(ua.com.soltetec.driver.ui.AlertActivity instance) {
    ua.com.soltetec.driver.ui.AlertActivityInjector.setSession(instance, profileService());
    ua.com.soltetec.driver.ui.AlertActivityInjector.setBroadcaster(instance, broadcast());
    ua.com.soltetec.driver.ui.AlertActivityInjector.setSettingsService(instance, driverSettings());
    ua.com.soltetec.driver.ui.AlertActivityInjector.setOrderService(instance, driverOrderService());
    ua.com.soltetec.driver.ui.AlertActivityInjector.setTimerService(instance, playbackController());
  }

  /**
   * Only the settings service is handed over, through BaseActivity3Injector, which several
   * activities below also call before their own injections.
   */
  @Override
  public void injectLocationService(app.ui.BaseActivity3 instance) {
    app.ui.BaseActivity3Injector.injectAppSettings(instance, driverSettings());
  }

  /**
   * Every map view injected here gets the same feed instance.
   */
  @Override
  public void injectOrderView(ua.com.soltetec.driver.ui.view.BaseMapView instance) {
    ua.com.soltetec.driver.ui.view.MapViewBinder.setMapController(instance, locationStatusNotifier());
  }

  /**
   * The two order-list fragments get separate presenters from different factories, though both
   * draw on the same profile, order-state, bus, settings and filter singletons.
   */
  @Override
  public void injectSessionData(orders.OrdersFragment2 instance) {
    orders.OrdersFragmentBinder.bindPresenter(instance, OrderListFactory.createOrderList(driverFactory, profileService(), driverOrderService(), broadcast(), driverSettings(), filterService(), apiSender(), preferences(), locationAware()));
  }

  @Override
  public void injectOrdersFragment(orders.OrdersFragment instance) {
    orders.ViewStateBinder.attach(instance, PaymentFactory.createPayment(driverFactory, profileService(), driverOrderService(), broadcast(), driverSettings(), wordReplacer(), listDataSource(), filterService()));
  }

  /**
   * The tabs fragment takes nothing from the component.
   */
  @Override
  public void injectSupportRepository(ui.orders.OrdersTabsFragment instance) {
  }

  /**
   * The public fields are written directly. The order presenter is built from twelve services, the
   * in-app review helper among them, and the map-view slot gets a chat presenter; both are new for
   * this fragment.
   */
  @Override
  public void injectLocationSource(app.driver.activeorder.OrderProcessFragment instance) {
    instance.presenter = OrderFactory.createOrder(driverFactory, orderService(), broadcast(), driverOrderService(), locationAware(), driverSettings(), wordReplacer(), preferences(), playbackController(), listDataSource(), profileService(), inAppReviewHelper(), serviceProvider());
    instance.mapViewPresenter = ChatControllerFactory.provideChat(driverFactory, driverOrderService(), profileService(), broadcast(), driverSettings(), locationAware());
  }

  /**
   * Gets its own chat presenter from the same factory as the active-order screen. The two screens
   * never share one, because each call builds a new object.
   */
  @Override
  public void injectConfirmOrderChanges(ua.com.soltetec.driver.ui.confirmOrderChanges.ConfirmOrderChangesActivity instance) {
    instance.presenter = ConfirmOrderChangesFactory.provideConfirmOrderChanges(driverFactory, driverOrderService(), driverSettings(), wordReplacer(), playbackController(), broadcast(), profileService());
    instance.mapViewPresenter = ChatControllerFactory.provideChat(driverFactory, driverOrderService(), profileService(), broadcast(), driverSettings(), locationAware());
  }

  /**
   * The profile service fills two parameters of the chat factory, and both receive the same
   * singleton instance.
   */
  @Override
  public void injectOrderChatActivity(ua.com.soltetec.driver.ui.orders.orderdetails.chat.OrderChatActivity instance) {
    app.ui.BaseActivity3Injector.injectAppSettings(instance, driverSettings());
    instance.presenter = ChatFactory.createChat(driverFactory, driverOrderService(), profileService(), driverSettings(), broadcast(), preferences(), profileService(), playbackController());
  }

  /**
   * The auto-capture presenter is written straight into the public field and is built from eight
   * services.
   */
  @Override
  public void injectAutoCapture(ua.com.soltetec.driver.ui.autoCapture.AutoCaptureActivity instance) {
    instance.presenter = AutoCaptureScreenProvider.provideAutoCaptureScreen(driverFactory, orderService(), driverOrderService(), driverSettings(), listDataSource(), wordReplacer(), playbackController(), broadcast(), profileService());
  }

  @Override
  public void injectFixLocationActivity(ua.com.soltetec.driver.ui.fixLocation.FixLocationActivity instance) {
  }

  /**
   * The presenter goes in through FixLocationFragmentBinder, while the hosting activity takes
   * nothing.
   */
  @Override
  public void injectFixLocationFragment(ua.com.soltetec.driver.ui.fixLocation.FixLocationFragment instance) {
    ua.com.soltetec.driver.ui.fixLocation.FixLocationFragmentBinder.bindPresenter(instance, FixLocationFactory.provideFixLocation(driverFactory, orderService(), driverSettings(), profileService(), locationAware()));
  }

  /**
   * Settings go in first through the shared base-activity injector, then the filter and
   * order-state services through the activity's own injector.
   */
  @Override
  public void injectFiltersActivity(ua.com.soltetec.driver.ui.filters.FiltersActivity instance) {
    app.ui.BaseActivity3Injector.injectAppSettings(instance, driverSettings());
    ua.com.soltetec.driver.ui.filters.FiltersActivityInjector.injectFiltersService(instance, filterService());
    ua.com.soltetec.driver.ui.filters.FiltersActivityInjector.injectStateService(instance, driverOrderService());
  }

  @Override
  public void injectFiltersFragment(filters.FiltersFragment instance) {
    instance.presenter = EventSourceFactory.provideEventSource(driverFactory, orderService(), profileService(), filterService(), listDataSource(), broadcast());
  }

  /**
   * The editor activity receives only settings; its fragment gets the presenter, which is built
   * with the location service among its inputs.
   */
  @Override
  public void injectFilterEditorActivity(ua.com.soltetec.driver.ui.filters.editor.FilterEditorActivity instance) {
    app.ui.BaseActivity3Injector.injectAppSettings(instance, driverSettings());
  }

  @Override
  public void injectFilterEditorPresenter(ua.com.soltetec.driver.ui.filters.editor.FilterEditorFragment instance) {
    instance.presenter = FilterEditorFactory.provideFilterEditor(driverFactory, filterService(), listDataSource(), profileService(), driverSettings(), locationAware());
  }

  /**
   * Unlike the other filter editor screens, the arrival activity gets its presenter through its
   * own injector, and the location service is not among the inputs.
   */
  @Override
  public void injectFiltersArrivalActivity(ua.com.soltetec.driver.ui.filters.editor.arrival.FiltersArrivalActivity instance) {
    ua.com.soltetec.driver.ui.filters.editor.arrival.FiltersArrivalInjector.injectPresenter(instance, ArrivalFilterEditorFactory.provideArrivalFilterEditor(driverFactory, orderService(), driverSettings(), profileService()));
  }

  @Override
  public void injectArchiveActivity(ua.com.soltetec.driver.ui.archive.ArchiveActivity instance) {
    ua.com.soltetec.driver.ui.archive.ArchiveActivityInjector.injectPresenter(instance, ArchiveListProvider.provideArchiveList(driverFactory, orderService(), driverSettings(), wordReplacer()));
  }

  @Override
  public void injectArchiveOrderDetails(ua.com.soltetec.driver.ui.archive.ArchiveOrderDetailsActivity instance) {
  }

  /**
   * The details presenter lives on the fragment, while the hosting activity and the review
   * activity take nothing.
   */
  @Override
  public void injectArchivePresenter(ua.com.soltetec.driver.ui.archive.ArchiveOrderDetailsFragment instance) {
    instance.presenter = ArchiveDetailsProvider.provideArchiveDetails(driverFactory, orderService(), driverSettings(), profileService(), wordReplacer(), driverOrderService(), broadcast(), playbackController());
  }

  @Override
  public void injectArchiveReviewActivity(ua.com.soltetec.driver.ui.archive.ArchiveReviewActivity instance) {
  }

  /**
   * The only presenter built from the order-state service alone.
   */
  @Override
  public void injectArchiveFilter(ua.com.soltetec.driver.ui.archive.FeedbackFragment instance) {
    instance.presenter = ArchiveFilterProvider.provideArchiveFilter(driverFactory, driverOrderService());
  }

  @Override
  public void injectAccountActivity(ua.com.soltetec.driver.ui.account.AccountActivity instance) {
    ua.com.soltetec.driver.ui.account.AccountActivityInjector.injectPresenter(instance, AccountScreenProvider.provideAccountScreen(driverFactory, broadcast()));
  }

  /**
   * Only the bus is injected, through the base binding activity's injector, which the
   * suspended-state screen also uses.
   */
  @Override
  public void injectEditProfileActivity(ua.com.soltetec.driver.ui.account.profile.edit.EditProfileActivity instance) {
    base.BaseBindingActivityInjector.injectEventBus(instance, broadcast());
  }

  /**
   * The bus goes in first, then a presenter built from the bus, order state and filters.
   */
  @Override
  public void injectSuspendedStateActivity(ua.com.soltetec.driver.ui.account.suspended.SuspendedStateActivity instance) {
    base.BaseBindingActivityInjector.injectEventBus(instance, broadcast());
    instance.presenter = CaptureProvider.provideCapture(driverFactory, broadcast(), driverOrderService(), filterService());
  }

  /**
   * The color map reaches screens only here and in the group-edit fragment.
   */
  @Override
  public void injectProfileFragment(profile.FilterHost instance) {
    profile.presenter.TypeSetterUtils.setUnderlyingUsage(instance, PreferencesServiceFactory.createPreferencesService(driverFactory, profileService(), driverOrderService(), preferences(), broadcast(), colorMap()));
  }

  @Override
  public void injectNotificationStore(app.auth.ProfileEditInviteCodeFragment instance) {
    app.auth.PresenterInjector.injectPresenter(instance, DataServiceFactory.createDataService(driverFactory, profileService()));
  }

  /**
   * The e-mail and phone editors get presenters from different factories but with the same two
   * inputs, profile and bus.
   */
  @Override
  public void injectChatRepository(profile.phone.ProfileEditEmailFragment instance) {
    instance.presenter = BroadcastServiceFactory.createBroadcastService(driverFactory, profileService(), broadcast());
  }

  @Override
  public void injectProfileEditPhoneFragment(app.profile.phone.ProfileEditPhoneFragment instance) {
    instance.presenter = BroadcastDataFactory.createBroadcastData(driverFactory, profileService(), broadcast());
  }

  @Override
  public void injectProfileGroupEditFragment(app.profile.groupedit.ProfileEditGroupFragment instance) {
    instance.presenter = UtilsServiceFactory.createUtilsService(driverFactory, profileService(), colorMap());
  }

  @Override
  public void injectUserSession(app.payment.PaymentMethodsFragment instance) {
    instance.presenter = HistoryProvider.provideHistory(driverFactory, orderService(), broadcast(), profileService());
  }

  @Override
  public void injectPreferences(app.payment.PaymentPresenter instance) {
  }

  /**
   * Set through a setter method rather than a field, and each dialog gets a fresh presenter.
   */
  @Override
  public void injectAddCardActivity(ua.com.soltetec.driver.ui.payments.AddCardActivity instance) {
    instance.setPresenter(PaymentsScreenProvider.providePaymentsScreen(driverFactory, apiSender(), broadcast()));
  }

  @Override
  public void injectEditCardDialog(ua.com.soltetec.driver.ui.payments.EditCardDialogActivity instance) {
    instance.setPresenter(PaymentsPresenterFactory.providePaymentsPresenter(driverFactory, orderService(), preferences(), profileService()));
  }

  /**
   * The IBAN and payment-link dialogs write their presenter field directly; the payment-link one
   * needs only the order service and the bus.
   */
  @Override
  public void injectAddIbanDialog(ua.com.soltetec.driver.ui.payments.iban.AddIbanDialogActivity instance) {
    instance.presenter = IbanScreenProvider.provideIbanScreen(driverFactory, orderService(), broadcast(), profileService());
  }

  @Override
  public void injectAddPaymentLinkDialog(ua.com.soltetec.driver.ui.payments.links.AddPaymentLinkDialogActivity instance) {
    instance.presenter = PaymentLinksProvider.providePaymentLinks(driverFactory, orderService(), broadcast());
  }

  /**
   * Settings go through the base-activity injector before the activity's listener, a new
   * transactions presenter, is set.
   */
  @Override
  public void injectTransactionsActivity(ua.com.soltetec.driver.ui.transactions.TransactionsActivity instance) {
    app.ui.BaseActivity3Injector.injectAppSettings(instance, driverSettings());
    transactions.TransactionsActivityInjector.setListener(instance, TransactionsScreenProvider.provideTransactionsScreen(driverFactory, broadcast(), profileService()));
  }

  @Override
  public void injectDeviceInfoStore(transactions.TransactionsFragment instance) {
    transactions.TransactionsFragmentInjector.setPresenter(instance, TrackingProviderFactory.provideRidesPresenter(driverFactory, profileService(), orderService(), driverSettings(), broadcast()));
  }

  @Override
  public void injectRefillDialog(ua.com.soltetec.driver.ui.transactions.RefillDialogActivity instance) {
    transactions.RefillDialogInjector.setRefillListener(instance, TransactionsProviderFactory.provideTransactionsPresenter(driverFactory, orderService(), preferences(), profileService(), driverSettings()));
  }

  /**
   * Gets only the shared bus, written straight into its public field.
   */
  @Override
  public void injectWithdrawalActivity(ua.com.soltetec.driver.ui.transactions.withdrawals.WithdrawalActivity instance) {
    instance.broadcast = broadcast();
  }

  @Override
  public void injectWithdrawalsFragment(app.withdrawals.WithdrawalsFragment instance) {
    app.withdrawals.WithdrawalsFragmentInjector.injectPresenter(instance, ReportProvider.provideReport(driverFactory, orderService(), profileService(), broadcast()));
  }

  /**
   * Both withdrawal dialogs are built from the order service, preferences and profile, but through
   * different providers, so each dialog has its own presenter.
   */
  @Override
  public void injectWithdrawalDialog(ua.com.soltetec.driver.ui.transactions.withdrawals.WithdrawalDialogActivity instance) {
    ua.com.soltetec.driver.ui.transactions.withdrawals.WithdrawalDialogInjector.injectPresenter(instance, WithdrawalsScreenProvider.provideWithdrawalsScreen(driverFactory, orderService(), preferences(), profileService()));
  }

  @Override
  public void injectWithdrawalIbanDialog(ua.com.soltetec.driver.ui.transactions.withdrawals.WithdrawalIbanDialogActivity instance) {
    ua.com.soltetec.driver.ui.transactions.withdrawals.WithdrawalIbanDialogInjector.injectPresenter(instance, WithdrawalDetailsProvider.provideWithdrawalDetails(driverFactory, orderService(), preferences(), profileService()));
  }

  /**
   * Tariffs and promos take the order and profile services, and promos also takes settings.
   */
  @Override
  public void injectTariffsActivity(ua.com.soltetec.driver.ui.tariffs.TariffsActivity instance) {
    ua.com.soltetec.driver.ui.tariffs.TariffsActivityInjector.injectPresenter(instance, TariffsScreenProvider.provideTariffsScreen(driverFactory, orderService(), profileService()));
  }

  @Override
  public void injectPaymentRepository(promos.PromosFragment instance) {
    promos.PromosFragmentInjector.injectPresenter(instance, SettingsServiceFactory.createSettingsService(driverFactory, orderService(), driverSettings(), profileService()));
  }

  /**
   * The messages list goes through an injector, while the details screen below writes its field
   * directly; each call builds a new presenter.
   */
  @Override
  public void injectMessagesActivity(ua.com.soltetec.driver.ui.messages.MessagesActivity instance) {
    ua.com.soltetec.driver.ui.messages.MessagesActivityInjector.injectPresenter(instance, MessagesFactory.provideMessages(driverFactory, orderService(), profileService(), broadcast(), driverSettings()));
  }

  @Override
  public void injectMessageDetailsActivity(ua.com.soltetec.driver.ui.messages.details.MessageDetailsActivity instance) {
    instance.presenter = MessageDetailsFactory.provideMessageDetails(driverFactory, orderService(), driverSettings());
  }

  /**
   * Client reviews are built from the order-state service, and the reviews fragment from the order
   * service alone.
   */
  @Override
  public void injectClientReviewsActivity(ua.com.soltetec.driver.ui.reviews.ClientReviewsActivity instance) {
    ua.com.soltetec.driver.ui.reviews.ClientReviewsInjector.injectPresenter(instance, ReviewsScreenProvider.provideReviewsScreen(driverFactory, driverOrderService(), broadcast()));
  }

  @Override
  public void injectReviewsFragment(app.ui.reviews.ReviewsFragment instance) {
    app.ui.reviews.ReviewsFragmentInjector.providePresenter(instance, TripProvider.provideTrip(driverFactory, orderService()));
  }

  @Override
  public void injectOrderStatisticsActivity(ua.com.soltetec.driver.ui.statistic.OrderStatisticsActivity instance) {
  }

  /**
   * The statistics fragment's presenter needs the location service and the list source along with
   * settings and profile.
   */
  @Override
  public void injectOrderStatisticsFragment(ua.com.soltetec.driver.ui.statistic.OrderStatisticsFragment instance) {
    ua.com.soltetec.driver.ui.statistic.OrderStatisticsPresenterInjector.injectPresenter(instance, StatisticFactory.createStatistic(driverFactory, orderService(), driverSettings(), profileService(), listDataSource(), locationAware()));
  }

  /**
   * The stats fragment's presenter comes from RProviderFactory with the order, profile and API
   * sender services, and each fragment gets a new one.
   */
  @Override
  public void injectDriverStatusStore(stats.ui.StatsFragment instance) {
    instance.presenter = RProviderFactory.provideOrderRepository(driverFactory, orderService(), profileService(), apiSender());
  }

  @Override
  public void injectHelpActivity(ua.com.soltetec.driver.ui.help.HelpActivity instance) {
    ua.com.soltetec.driver.ui.help.HelpActivityBinder.bind(instance, HelpScreenFactory.provideHelp(driverFactory, preferences(), profileService(), driverSettings()));
  }

  /**
   * Built anew for each fragment from seven services, the API sender and preferences among them.
   */
  @Override
  public void injectAnalyticsTracker(app.support.SupportFragment instance) {
    app.support.PresenterInjector.injectPresenter(instance, SessionProvider.provideSession(driverFactory, driverOrderService(), broadcast(), profileService(), driverSettings(), wordReplacer(), apiSender(), preferences()));
  }

  /**
   * The loyalty screens take the API sender directly rather than a higher-level service.
   */
  @Override
  public void injectLoyaltyProgram(ua.com.soltetec.driver.ui.loyalty.LoyaltyProgramActivity instance) {
    instance.presenter = LoyaltyScreenFactory.provideLoyalty(driverFactory, preferences(), apiSender(), profileService());
  }

  @Override
  public void injectAboutLoyaltyProgram(ua.com.soltetec.driver.ui.loyalty.about.AboutLoyaltyProgramActivity instance) {
    app.ui.BaseActivity3Injector.injectAppSettings(instance, driverSettings());
  }

  @Override
  public void injectLoyaltyAboutPresenter(ua.com.soltetec.driver.ui.loyalty.about.AboutLoyaltyFragment instance) {
  }

  @Override
  public void injectTaskDetails(ua.com.soltetec.driver.ui.loyalty.tasks.details.TaskDetailsActivity instance) {
    instance.presenter = LoyaltyTaskDetailsProvider.provideLoyaltyTaskDetails(driverFactory, apiSender(), broadcast(), profileService());
  }

  @Override
  public void injectRouteTracker(challenges.TaskListFragment instance) {
    instance.presenter = LoyaltyProvider.provideLoyalty(driverFactory, apiSender(), profileService(), broadcast());
  }

  /**
   * Photo reports need only the profile service.
   */
  @Override
  public void injectPhotoReportActivity(ua.com.soltetec.driver.ui.photoreport.PhotoReportActivity instance) {
    instance.presenter = PhotoReportFactory.createPhotoReport(driverFactory, profileService());
  }

  /**
   * The gallery activity takes settings only, and its photo fragment takes nothing.
   */
  @Override
  public void injectGalleryActivity(ua.com.soltetec.driver.ui.gallery.GalleryActivity instance) {
    app.ui.BaseActivity3Injector.injectAppSettings(instance, driverSettings());
  }

  @Override
  public void injectTariffRepository(gallery.PhotoGalleryFragment instance) {
  }

  @Override
  public void injectSettingsActivity(ua.com.soltetec.driver.ui.settings.SettingsActivity instance) {
  }

  /**
   * Settings fragments receive services only, no presenters. Each injector sets the same shared
   * settings service, so every fragment works on one object.
   */
  @Override
  public void injectDriverRepository(settings.SettingsFragment instance) {
    settings.FragmentInjector.injectSettingsService(instance, driverSettings());
    settings.FragmentInjector.injectBroadcast(instance, broadcast());
  }

  /**
   * The main settings fragment gets the profile service in its country-provider slot.
   */
  @Override
  public void injectSettingsRepository(settings.MainSettingsFragment instance) {
    settings.MainSettingsFragmentInjector.injectCountryProvider(instance, profileService());
    settings.MainSettingsFragmentInjector.injectSettingsService(instance, driverSettings());
  }

  @Override
  public void injectOrderTracker(settings.NotificationSettingsFragment instance) {
    settings.ServiceInjector.injectSettingsService(instance, driverSettings());
  }

  @Override
  public void injectProfileRepository(settings.OrderDisplaySettingsFragment instance) {
    settings.OrderDisplaySettingsBinder.injectService(instance, driverSettings());
  }

  @Override
  public void injectLocaleStore(settings.SoundSettingsFragment instance) {
    settings.SoundSettingsBinder.injectService(instance, driverSettings());
  }

  /**
   * The permissions fragment is the only settings fragment given preferences as well as settings.
   */
  @Override
  public void injectBillingRepository(settings.PermissionsSettingsFragment instance) {
    settings.PermissionsSettingsFragmentInjector.injectBroadcast(instance, broadcast());
    settings.PermissionsSettingsFragmentInjector.injectPreferences(instance, preferences());
    settings.PermissionsSettingsFragmentInjector.injectSettingsService(instance, driverSettings());
  }

  /**
   * Collects the one DriverFactory the component needs; build passes it through
   * Preconditions.checkBuilderSet before constructing anything.
   */
  public static final class Builder {
    private DriverFactory driverFactory;

    private Builder() {
    }

    public Builder driverFactory(DriverFactory driverFactory) {
      // Passed through Preconditions.checkNotNull as it is stored; calling the setter again
      // replaces the factory.
      this.driverFactory = (DriverFactory) Preconditions.checkNotNull(driverFactory);
      return this;
    }

    public AppComponent build() {
      Preconditions.checkBuilderSet(driverFactory, DriverFactory.class);
      // Each build call makes a new component with its own providers, so two components would each
      // hold their own set of singletons.
      return new DaggerAppComponent(driverFactory);
    }
  }
}

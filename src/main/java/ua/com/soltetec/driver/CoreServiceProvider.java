package ua.com.soltetec.driver;

import ua.com.soltetec.driver.core.api.ApiSender;
import ua.com.soltetec.driver.core.services.DriverOrderService;
import ua.com.soltetec.driver.core.services.FilterService;
import ua.com.soltetec.driver.core.services.IBroadcast;
import ua.com.soltetec.driver.core.services.IDriverSettingsService;
import ua.com.soltetec.driver.core.services.ILocationAware;
import ua.com.soltetec.driver.core.services.IPreferences;
import ua.com.soltetec.driver.core.services.PlaybackController;
import ua.com.soltetec.driver.core.services.ProfileService;

/**
 * Supplier of the driver order service that pulls each dependency from its own provider whenever
 * get is called.
 */
public final class CoreServiceProvider implements providers.InstanceProvider {
    private final DriverFactory component;
    private final providers.InstanceProvider preferencesProvider;
    private final providers.InstanceProvider filterServiceProvider;
    private final providers.InstanceProvider playbackControllerProvider;
    private final providers.InstanceProvider profileServiceProvider;
    private final providers.InstanceProvider apiProvider;
    private final providers.InstanceProvider broadcastProvider;
    private final providers.InstanceProvider locationAwareProvider;
    private final providers.InstanceProvider settingsProvider;

    /**
     * Constructor parameters come in a different order from the field declarations; only the
     * assignments below decide which provider fills which dependency.
     */
    public CoreServiceProvider(DriverFactory component, providers.InstanceProvider apiProvider, providers.InstanceProvider broadcastProvider, providers.InstanceProvider preferencesProvider, providers.InstanceProvider locationAwareProvider, providers.InstanceProvider filterServiceProvider, providers.InstanceProvider playbackControllerProvider, providers.InstanceProvider profileServiceProvider, providers.InstanceProvider settingsProvider) {
        this.component = component;
        this.apiProvider = apiProvider;
        this.broadcastProvider = broadcastProvider;
        this.preferencesProvider = preferencesProvider;
        this.locationAwareProvider = locationAwareProvider;
        this.filterServiceProvider = filterServiceProvider;
        this.playbackControllerProvider = playbackControllerProvider;
        this.profileServiceProvider = profileServiceProvider;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Static counterpart of the constructor, taking the same arguments in the same order.
     */
    public static CoreServiceProvider create(DriverFactory component, providers.InstanceProvider apiProvider, providers.InstanceProvider broadcastProvider, providers.InstanceProvider preferencesProvider, providers.InstanceProvider locationAwareProvider, providers.InstanceProvider filterServiceProvider, providers.InstanceProvider playbackControllerProvider, providers.InstanceProvider profileServiceProvider, providers.InstanceProvider settingsProvider) {
        return new CoreServiceProvider(component, apiProvider, broadcastProvider, preferencesProvider, locationAwareProvider, filterServiceProvider, playbackControllerProvider, profileServiceProvider, settingsProvider);
    }

    /**
     * Builds the driver order service directly from dependencies that are already resolved,
     * skipping the providers; get uses it too.
     */
    public static DriverOrderService provideCoreService(DriverFactory factory, ApiSender apiSender, IBroadcast broadcast, IPreferences preferences, ILocationAware locationAware, FilterService filterService, PlaybackController playbackController, ProfileService profileService, IDriverSettingsService settingsService) {
        return (DriverOrderService) checks.ProvidedChecks.checkProvided(factory.provideDriverOrderService(apiSender, broadcast, preferences, locationAware, filterService, playbackController, profileService, settingsService));
    }

    /**
     * Each call asks all eight providers again and builds a new service through the component, so
     * any sharing of instances depends on those providers and the component.
     */
    @Override  // providers.InstanceProvider
    public DriverOrderService get() {
        // Casts rely on each provider returning the type its field name suggests; a mismatched
        // provider throws ClassCastException here, not at construction.
        return CoreServiceProvider.provideCoreService(this.component, (ApiSender)this.apiProvider.get(), (IBroadcast)this.broadcastProvider.get(), (IPreferences)this.preferencesProvider.get(), (ILocationAware)this.locationAwareProvider.get(), (FilterService)this.filterServiceProvider.get(), (PlaybackController)this.playbackControllerProvider.get(), (ProfileService)this.profileServiceProvider.get(), (IDriverSettingsService)this.settingsProvider.get());
    }
}

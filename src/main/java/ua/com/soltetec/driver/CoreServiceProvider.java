/*
 * Assembles the DriverOrderService from eight upstream providers and the DriverFactory module. The
 * constructor, or the static create, stores the providers. get() then pulls one value from each,
 * casts it to the expected service type and hands all eight to provideCoreService. That method
 * calls the module and runs the result through checkProvidesNotNull. The static method can also be
 * used on its own when the services are already at hand.
 */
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

public final class CoreServiceProvider implements javax.inject.Provider {
    /**
     * This is the module whose provideDriverOrderService does the actual construction, and every
     * get() call shares it.
     */
    private final DriverFactory component;
    /**
     * The fields are declared in a different order from the constructor parameters, so only the
     * constructor's assignments tie each provider to its role.
     */
    private final javax.inject.Provider preferencesProvider;
    private final javax.inject.Provider filterServiceProvider;
    private final javax.inject.Provider playbackControllerProvider;
    private final javax.inject.Provider profileServiceProvider;
    private final javax.inject.Provider apiProvider;
    private final javax.inject.Provider broadcastProvider;
    private final javax.inject.Provider locationAwareProvider;
    private final javax.inject.Provider settingsProvider;

    /**
     * All providers are raw, so passing one in the wrong position still compiles. The mismatch
     * shows up only in get(), as a ClassCastException at the first cast that receives the wrong
     * type.
     */
    public CoreServiceProvider(DriverFactory component, javax.inject.Provider apiProvider, javax.inject.Provider broadcastProvider, javax.inject.Provider preferencesProvider, javax.inject.Provider locationAwareProvider, javax.inject.Provider filterServiceProvider, javax.inject.Provider playbackControllerProvider, javax.inject.Provider profileServiceProvider, javax.inject.Provider settingsProvider) {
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
     * Mirrors the constructor's parameter order exactly: component, api, broadcast, preferences,
     * location, filter, playback, profile, settings.
     */
    public static CoreServiceProvider create(DriverFactory component, javax.inject.Provider apiProvider, javax.inject.Provider broadcastProvider, javax.inject.Provider preferencesProvider, javax.inject.Provider locationAwareProvider, javax.inject.Provider filterServiceProvider, javax.inject.Provider playbackControllerProvider, javax.inject.Provider profileServiceProvider, javax.inject.Provider settingsProvider) {
        return new CoreServiceProvider(component, apiProvider, broadcastProvider, preferencesProvider, locationAwareProvider, filterServiceProvider, playbackControllerProvider, profileServiceProvider, settingsProvider);
    }

    public static DriverOrderService provideCoreService(DriverFactory factory, ApiSender apiSender, IBroadcast broadcast, IPreferences preferences, ILocationAware locationAware, FilterService filterService, PlaybackController playbackController, ProfileService profileService, IDriverSettingsService settingsService) {
        return (DriverOrderService) app.di2.Preconditions.checkProvidesNotNull(factory.provideDriverOrderService(apiSender, broadcast, preferences, locationAware, filterService, playbackController, profileService, settingsService));
    }

    @Override  // javax.inject.Provider
    public DriverOrderService get() {
        // Arguments are evaluated left to right, so the API sender provider is asked first and the
        // settings provider last. For example, create(c, a, b, ...) makes get() pass a.get() as
        // the ApiSender and b.get() as the IBroadcast. Each call queries every provider again.
        return CoreServiceProvider.provideCoreService(this.component, (ApiSender)this.apiProvider.get(), (IBroadcast)this.broadcastProvider.get(), (IPreferences)this.preferencesProvider.get(), (ILocationAware)this.locationAwareProvider.get(), (FilterService)this.filterServiceProvider.get(), (PlaybackController)this.playbackControllerProvider.get(), (ProfileService)this.profileServiceProvider.get(), (IDriverSettingsService)this.settingsProvider.get());
    }
}

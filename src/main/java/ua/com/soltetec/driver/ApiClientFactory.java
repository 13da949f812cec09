/*
 * Supplies an ApiSender by resolving five dependencies from upstream providers and handing them to
 * DriverFactory.provideApiSender. The static provideApiClient does the work and also accepts ready
 * objects; get() is the provider path that fetches each dependency first. Nothing is cached here,
 * so every get() call repeats all five lookups and the factory call.
 */
package ua.com.soltetec.driver;

import android.content.Context;

import ua.com.soltetec.driver.core.api.AdIdProvider;
import ua.com.soltetec.driver.core.api.ApiSender;
import ua.com.soltetec.driver.core.services.IBroadcast;
import ua.com.soltetec.driver.core.services.IDriverSettingsService;
import ua.com.soltetec.driver.core.services.IPreferences;

public final class ApiClientFactory implements javax.inject.Provider {
  private final DriverFactory component;

  private final javax.inject.Provider broadcastProvider;

  private final javax.inject.Provider settingsProvider;

  private final javax.inject.Provider preferencesProvider;

  /**
   * get() casts its value to AdIdProvider, so it must supply an AdIdProvider or get() throws
   * ClassCastException.
   */
  private final javax.inject.Provider apiConfigProvider;

  private final javax.inject.Provider contextProvider;

  /**
   * The providers are raw types, so the compiler cannot check that each one fits its slot; the
   * order here must match the casts in get().
   */
  public ApiClientFactory(DriverFactory component, javax.inject.Provider broadcastProvider,
      javax.inject.Provider settingsProvider, javax.inject.Provider preferencesProvider,
      javax.inject.Provider apiConfigProvider, javax.inject.Provider contextProvider) {
    this.component = component;
    this.broadcastProvider = broadcastProvider;
    this.settingsProvider = settingsProvider;
    this.preferencesProvider = preferencesProvider;
    this.apiConfigProvider = apiConfigProvider;
    this.contextProvider = contextProvider;
  }

  public static ApiClientFactory create(DriverFactory component,
      javax.inject.Provider broadcastProvider, javax.inject.Provider settingsProvider,
      javax.inject.Provider preferencesProvider, javax.inject.Provider apiConfigProvider,
      javax.inject.Provider contextProvider) {
    return new ApiClientFactory(component, broadcastProvider, settingsProvider, preferencesProvider, apiConfigProvider, contextProvider);
  }

  public static ApiSender provideApiClient(DriverFactory instance, IBroadcast broadcast,
      IDriverSettingsService settings, IPreferences preferences, AdIdProvider apiConfig,
      Context context) {
    return (ApiSender) app.di2.Preconditions.checkProvidesNotNull(instance.provideApiSender(broadcast, settings, preferences, apiConfig, context));
  }

  @Override
  public ApiSender get() {
    // Arguments are evaluated left to right, so the upstream providers are asked in the order
    // broadcast, settings, preferences, config, context before provideApiSender runs.
    return provideApiClient(component, (IBroadcast) broadcastProvider.get(),
        (IDriverSettingsService) settingsProvider.get(), (IPreferences) preferencesProvider.get(),
        (AdIdProvider) apiConfigProvider.get(), (Context) contextProvider.get());
  }
}

/*
 * Supplies the IDriverSettingsService built by DriverFactory.provideDriverSettings from
 * preferences, the broadcast service and an Android Context. get() fetches the three from upstream
 * providers and routes them through the static provideSettingsService. Nothing is cached here, so
 * each get() repeats the lookups and the factory call.
 */
package ua.com.soltetec.driver;

import android.content.Context;

import ua.com.soltetec.driver.core.services.IBroadcast;
import ua.com.soltetec.driver.core.services.IDriverSettingsService;
import ua.com.soltetec.driver.core.services.IPreferences;

public final class SettingsServiceFactory2 implements javax.inject.Provider {
  private final DriverFactory component;

  private final javax.inject.Provider preferencesProvider;

  private final javax.inject.Provider broadcastProvider;

  private final javax.inject.Provider contextProvider;

  /**
   * The providers are raw types, so one placed in the wrong slot still compiles and fails only as
   * a ClassCastException when get() casts its value.
   */
  public SettingsServiceFactory2(DriverFactory component, javax.inject.Provider preferencesProvider,
      javax.inject.Provider broadcastProvider, javax.inject.Provider contextProvider) {
    this.component = component;
    this.preferencesProvider = preferencesProvider;
    this.broadcastProvider = broadcastProvider;
    this.contextProvider = contextProvider;
  }

  public static SettingsServiceFactory2 create(DriverFactory component,
      javax.inject.Provider preferencesProvider, javax.inject.Provider broadcastProvider,
      javax.inject.Provider contextProvider) {
    return new SettingsServiceFactory2(component, preferencesProvider, broadcastProvider, contextProvider);
  }

  /**
   * Delegates to provideDriverSettings with its arguments in the same order.
   */
  public static IDriverSettingsService provideSettingsService(DriverFactory instance,
      IPreferences preferences, IBroadcast broadcast, Context context) {
    return (IDriverSettingsService) app.di2.Preconditions.checkProvidesNotNull(instance.provideDriverSettings(preferences, broadcast, context));
  }

  @Override
  public IDriverSettingsService get() {
    // Upstream providers are asked left to right: preferences, broadcast, then context.
    return provideSettingsService(component, (IPreferences) preferencesProvider.get(),
        (IBroadcast) broadcastProvider.get(), (Context) contextProvider.get());
  }
}

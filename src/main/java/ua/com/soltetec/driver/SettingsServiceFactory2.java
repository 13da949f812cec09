package ua.com.soltetec.driver;

import android.content.Context;

import ua.com.soltetec.driver.core.services.IBroadcast;
import ua.com.soltetec.driver.core.services.IDriverSettingsService;
import ua.com.soltetec.driver.core.services.IPreferences;

/**
 * The providers are untyped. The constructor order, preferences, broadcast, context, must match
 * the casts in get(), or the first call throws ClassCastException.
 */
public final class SettingsServiceFactory2 implements Y5.a_2 {
  private final DriverFactory component;

  private final Y5.a_2 preferencesProvider;

  private final Y5.a_2 broadcastProvider;

  private final Y5.a_2 contextProvider;

  public SettingsServiceFactory2(DriverFactory component, Y5.a_2 preferencesProvider,
      Y5.a_2 broadcastProvider, Y5.a_2 contextProvider) {
    this.component = component;
    this.preferencesProvider = preferencesProvider;
    this.broadcastProvider = broadcastProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * The static counterpart of the constructor, with the same argument order.
   */
  public static SettingsServiceFactory2 create(DriverFactory component,
      Y5.a_2 preferencesProvider, Y5.a_2 broadcastProvider,
      Y5.a_2 contextProvider) {
    return new SettingsServiceFactory2(component, preferencesProvider, broadcastProvider, contextProvider);
  }

  /**
   * Delegates to provideDriverSettingsService with its arguments in the same order.
   */
  public static IDriverSettingsService provideSettingsService(DriverFactory instance,
      IPreferences preferences, IBroadcast broadcast, Context context) {
    return (IDriverSettingsService) r5.b_2.c(instance.provideDriverSettingsService(preferences, broadcast, context));
  }

  /**
   * Each call fetches preferences, broadcast and context anew, then builds through the factory.
   */
  @Override
  public IDriverSettingsService get() {
    return provideSettingsService(component, (IPreferences) preferencesProvider.get(),
        (IBroadcast) broadcastProvider.get(), (Context) contextProvider.get());
  }
}

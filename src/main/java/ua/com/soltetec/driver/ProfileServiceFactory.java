package ua.com.soltetec.driver;

import pushtoken.TokenStore;
import ua.com.soltetec.driver.core.api.ApiSender;
import ua.com.soltetec.driver.core.services.IBroadcast;
import ua.com.soltetec.driver.core.services.IPreferences;
import ua.com.soltetec.driver.core.services.ProfileService;

/**
 * Each dependency is held as an untyped Y5.a_2. The constructor argument order must match the
 * casts in get(). Swapping two providers compiles but throws ClassCastException on the first
 * get().
 */
public final class ProfileServiceFactory implements Y5.a_2 {
  private final DriverFactory component;

  private final Y5.a_2 apiProvider;

  private final Y5.a_2 preferencesProvider;

  private final Y5.a_2 dataProvider;

  private final Y5.a_2 broadcastProvider;

  public ProfileServiceFactory(DriverFactory component, Y5.a_2 apiProvider,
      Y5.a_2 preferencesProvider, Y5.a_2 dataProvider,
      Y5.a_2 broadcastProvider) {
    this.component = component;
    this.apiProvider = apiProvider;
    this.preferencesProvider = preferencesProvider;
    this.dataProvider = dataProvider;
    this.broadcastProvider = broadcastProvider;
  }

  /**
   * The static counterpart of the constructor, with the same argument order.
   */
  public static ProfileServiceFactory create(DriverFactory component,
      Y5.a_2 apiProvider, Y5.a_2 preferencesProvider,
      Y5.a_2 dataProvider, Y5.a_2 broadcastProvider) {
    return new ProfileServiceFactory(component, apiProvider, preferencesProvider, dataProvider, broadcastProvider);
  }

  /**
   * The arguments are already resolved, so callers can build a ProfileService without any provider
   * objects.
   */
  public static ProfileService provideProfileService(DriverFactory instance, ApiSender apiSender,
      IPreferences prefs, TokenStore tokenStore, IBroadcast broadcast) {
    return (ProfileService) r5.b_2.c(instance.provideProfileService(apiSender, prefs, tokenStore, broadcast));
  }

  /**
   * Every call resolves all four providers again and builds a new result through the factory.
   * Their get() calls run in argument order.
   */
  @Override
  public ProfileService get() {
    return provideProfileService(component, (ApiSender) apiProvider.get(), (IPreferences) preferencesProvider.get(),
        (TokenStore) dataProvider.get(), (IBroadcast) broadcastProvider.get());
  }
}

/*
 * Supplies the ProfileService, built by DriverFactory.provideProfileService from an API sender,
 * preferences, a TokenStore and the broadcast service. get() resolves the four from upstream
 * providers in that order and routes them through the static provideProfileService, which accepts
 * ready objects too. Nothing is cached, so each get() repeats every upstream lookup and the
 * factory call.
 */
package ua.com.soltetec.driver;

import pushtoken.TokenStore;
import ua.com.soltetec.driver.core.api.ApiSender;
import ua.com.soltetec.driver.core.services.IBroadcast;
import ua.com.soltetec.driver.core.services.IPreferences;
import ua.com.soltetec.driver.core.services.ProfileService;

/**
 * Each dependency is held as an untyped javax.inject.Provider. The constructor argument order must match the
 * casts in get(). Swapping two providers compiles but throws ClassCastException on the first
 * get().
 */
public final class ProfileServiceFactory implements javax.inject.Provider {
  private final DriverFactory component;

  private final javax.inject.Provider apiProvider;

  private final javax.inject.Provider preferencesProvider;

  /**
   * get() casts its value to TokenStore and passes it as the third argument of
   * provideProfileService.
   */
  private final javax.inject.Provider dataProvider;

  private final javax.inject.Provider broadcastProvider;

  public ProfileServiceFactory(DriverFactory component, javax.inject.Provider apiProvider,
      javax.inject.Provider preferencesProvider, javax.inject.Provider dataProvider,
      javax.inject.Provider broadcastProvider) {
    this.component = component;
    this.apiProvider = apiProvider;
    this.preferencesProvider = preferencesProvider;
    this.dataProvider = dataProvider;
    this.broadcastProvider = broadcastProvider;
  }

  public static ProfileServiceFactory create(DriverFactory component,
      javax.inject.Provider apiProvider, javax.inject.Provider preferencesProvider,
      javax.inject.Provider dataProvider, javax.inject.Provider broadcastProvider) {
    return new ProfileServiceFactory(component, apiProvider, preferencesProvider, dataProvider, broadcastProvider);
  }

  /**
   * Adds no logic of its own: the arguments reach DriverFactory in the order given, and the result
   * is cast after checkProvidesNotNull, so a value of another type throws ClassCastException.
   */
  public static ProfileService provideProfileService(DriverFactory instance, ApiSender apiSender,
      IPreferences prefs, TokenStore tokenStore, IBroadcast broadcast) {
    return (ProfileService) app.di2.Preconditions.checkProvidesNotNull(instance.provideProfileService(apiSender, prefs, tokenStore, broadcast));
  }

  @Override
  public ProfileService get() {
    return provideProfileService(component, (ApiSender) apiProvider.get(), (IPreferences) preferencesProvider.get(),
        (TokenStore) dataProvider.get(), (IBroadcast) broadcastProvider.get());
  }
}

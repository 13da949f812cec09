/*
 * Supplies a PlaybackController built by DriverFactory.providePlaybackController from driver
 * settings, an Android Context and the profile service. get() fetches each of the three from its
 * upstream provider and routes them through the static provideDriverStatus, which can also be
 * called directly with ready objects. No result is kept, so each get() repeats the lookups and the
 * factory call.
 */
package ua.com.soltetec.driver;

import android.content.Context;

import ua.com.soltetec.driver.core.services.IDriverSettingsService;
import ua.com.soltetec.driver.core.services.PlaybackController;
import ua.com.soltetec.driver.core.services.ProfileService;

public final class DriverStatusProvider implements javax.inject.Provider {
  private final DriverFactory component;

  private final javax.inject.Provider settingsProvider;

  private final javax.inject.Provider contextProvider;

  /**
   * get() casts its value to ProfileService, so it must supply a ProfileService or get() throws
   * ClassCastException.
   */
  private final javax.inject.Provider userProvider;

  public DriverStatusProvider(DriverFactory component, javax.inject.Provider settingsProvider,
      javax.inject.Provider contextProvider, javax.inject.Provider userProvider) {
    this.component = component;
    this.settingsProvider = settingsProvider;
    this.contextProvider = contextProvider;
    this.userProvider = userProvider;
  }

  public static DriverStatusProvider create(DriverFactory component, javax.inject.Provider settingsProvider,
      javax.inject.Provider contextProvider, javax.inject.Provider userProvider) {
    return new DriverStatusProvider(component, settingsProvider, contextProvider, userProvider);
  }

  public static PlaybackController provideDriverStatus(DriverFactory instance,
      IDriverSettingsService settingsService, Context context, ProfileService profileService) {
    return (PlaybackController) app.di2.Preconditions.checkProvidesNotNull(instance.providePlaybackController(settingsService, context, profileService));
  }

  @Override
  public PlaybackController get() {
    // Upstream providers are asked left to right: settings, then context, then profile.
    return provideDriverStatus(component, (IDriverSettingsService) settingsProvider.get(),
        (Context) contextProvider.get(), (ProfileService) userProvider.get());
  }
}

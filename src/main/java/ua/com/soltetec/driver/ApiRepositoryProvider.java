/*
 * Supplies a FilterService whenever get() is called. get() takes an IPreferences and an ApiSender
 * from the two injected providers, and provideApiRepository passes them to
 * DriverFactory.provideFilterService. The result then goes through
 * Preconditions.checkProvidesNotNull and is cast. This class keeps no instance between calls.
 */
package ua.com.soltetec.driver;

import app.di2.Preconditions;
import javax.inject.Provider;
import ua.com.soltetec.driver.core.api.ApiSender;
import ua.com.soltetec.driver.core.services.FilterService;
import ua.com.soltetec.driver.core.services.IPreferences;

public final class ApiRepositoryProvider implements Provider {

  private final DriverFactory component;

  private final Provider iDriverPrefsProvider;

  private final Provider remoteSourceProvider;

  public ApiRepositoryProvider(
      DriverFactory component,
      Provider iDriverPrefsProvider,
      Provider remoteSourceProvider) {
    this.component = component;
    this.iDriverPrefsProvider = iDriverPrefsProvider;
    this.remoteSourceProvider = remoteSourceProvider;
  }

  public static ApiRepositoryProvider create(
      DriverFactory component,
      Provider iDriverPrefsProvider,
      Provider remoteSourceProvider) {
    return new ApiRepositoryProvider(component, iDriverPrefsProvider, remoteSourceProvider);
  }

  public static FilterService provideApiRepository(DriverFactory component,
      IPreferences iDriverPrefs, ApiSender iRemoteSource) {
    return (FilterService) Preconditions.checkProvidesNotNull(
        component.provideFilterService(iDriverPrefs, iRemoteSource));
  }

  @Override
  public FilterService get() {
    // The raw providers are cast to their expected types, so a provider that yields another type
    // fails here with ClassCastException.
    return provideApiRepository(component, (IPreferences) iDriverPrefsProvider.get(),
        (ApiSender) remoteSourceProvider.get());
  }
}

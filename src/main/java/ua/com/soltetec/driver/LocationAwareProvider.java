/*
 * Turns an ApiSender into an ILocationAware. get() takes the sender from the injected provider,
 * and provideLocationAware passes it to DriverFactory.asLocationAware and then through
 * Preconditions.checkProvidesNotNull before casting it.
 */
package ua.com.soltetec.driver;

import app.di2.Preconditions;
import javax.inject.Provider;
import ua.com.soltetec.driver.core.api.ApiSender;
import ua.com.soltetec.driver.core.services.ILocationAware;

public final class LocationAwareProvider implements Provider {

  private final DriverFactory component;

  private final Provider iLocationProvider;

  public LocationAwareProvider(DriverFactory component, Provider iLocationProvider) {
    this.component = component;
    this.iLocationProvider = iLocationProvider;
  }

  public static LocationAwareProvider create(DriverFactory component,
      Provider iLocationProvider) {
    return new LocationAwareProvider(component, iLocationProvider);
  }

  public static ILocationAware provideLocationAware(DriverFactory component, ApiSender iLocation) {
    return (ILocationAware) Preconditions.checkProvidesNotNull(component.asLocationAware(iLocation));
  }

  @Override
  public ILocationAware get() {
    // A fresh sender is fetched on every call, and no ILocationAware is kept between calls.
    return provideLocationAware(component, (ApiSender) iLocationProvider.get());
  }
}

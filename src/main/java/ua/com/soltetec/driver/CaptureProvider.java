/*
 * Creates a RatingsRepository by forwarding the broadcast, driver order and filter services to
 * DriverFactory.provideRatingsRepository and returning the result after checkProvidesNotNull; the
 * abstract class holds no state.
 */
package ua.com.soltetec.driver;

import ratings.RatingsRepository;
import ua.com.soltetec.driver.core.services.DriverOrderService;
import ua.com.soltetec.driver.core.services.FilterService;
import ua.com.soltetec.driver.core.services.IBroadcast;

public abstract class CaptureProvider implements javax.inject.Provider {
  public static RatingsRepository provideCapture(DriverFactory driverFactory,
      IBroadcast iBroadcast, DriverOrderService driverOrderService,
      FilterService filterService) {
    return (RatingsRepository) app.di2.Preconditions.checkProvidesNotNull(driverFactory.provideRatingsRepository(iBroadcast, driverOrderService, filterService));
  }
}

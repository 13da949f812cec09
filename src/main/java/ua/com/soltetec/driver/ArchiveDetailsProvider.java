/*
 * Creates the archive order-details OrderDetailsPresenter by forwarding seven services, in
 * parameter order, to DriverFactory.provideOrderDetailsPresenter and returning the result after
 * checkProvidesNotNull. The class is abstract with no fields and no get(), so its static method is
 * its entry point.
 */
package ua.com.soltetec.driver;

import ua.com.soltetec.driver.core.services.DriverOrderService;
import ua.com.soltetec.driver.core.services.IBroadcast;
import ua.com.soltetec.driver.core.services.IDriverSettingsService;
import ua.com.soltetec.driver.core.services.OrderService;
import ua.com.soltetec.driver.core.services.PlaybackController;
import ua.com.soltetec.driver.core.services.ProfileService;
import ua.com.soltetec.driver.ui.archive.OrderDetailsPresenter;
import ua.com.soltetec.driver.utils.WordReplacer;

public abstract class ArchiveDetailsProvider implements javax.inject.Provider {
  public static OrderDetailsPresenter provideArchiveDetails(DriverFactory driverFactory,
      OrderService orderService, IDriverSettingsService iDriverSettingsService,
      ProfileService profileService, WordReplacer wordReplacer,
      DriverOrderService driverOrderService, IBroadcast iBroadcast,
      PlaybackController playbackController) {
    // The result is cast to OrderDetailsPresenter; a value of another type throws
    // ClassCastException here.
    return (OrderDetailsPresenter) app.di2.Preconditions.checkProvidesNotNull(driverFactory.provideOrderDetailsPresenter(orderService, iDriverSettingsService, profileService, wordReplacer, driverOrderService, iBroadcast, playbackController));
  }
}

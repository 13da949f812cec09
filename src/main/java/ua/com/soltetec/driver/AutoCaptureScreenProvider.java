/*
 * Produces the AutoCapturePresenter from eight services, forwarding them unchanged to
 * DriverFactory.provideAutoCapturePresenter and returning its result after checkProvidesNotNull.
 * It holds no state; the class is abstract and declares no get(), so callers reach it through the
 * static method.
 */
package ua.com.soltetec.driver;

import ua.com.soltetec.driver.core.services.DriverOrderService;
import ua.com.soltetec.driver.core.services.IBroadcast;
import ua.com.soltetec.driver.core.services.IDriverSettingsService;
import ua.com.soltetec.driver.core.services.ListDataSource;
import ua.com.soltetec.driver.core.services.OrderService;
import ua.com.soltetec.driver.core.services.PlaybackController;
import ua.com.soltetec.driver.core.services.ProfileService;
import ua.com.soltetec.driver.ui.autoCapture.AutoCapturePresenter;
import ua.com.soltetec.driver.utils.WordReplacer;

public abstract class AutoCaptureScreenProvider implements javax.inject.Provider {
  public static AutoCapturePresenter provideAutoCaptureScreen(DriverFactory driverFactory,
      OrderService orderService, DriverOrderService driverOrderService,
      IDriverSettingsService iDriverSettingsService, ListDataSource listDataSource,
      WordReplacer wordReplacer, PlaybackController playbackController,
      IBroadcast iBroadcast, ProfileService profileService) {
    // Nothing here caches the presenter, so each call asks the factory again and returns whatever
    // provideAutoCapturePresenter gives that time.
    return (AutoCapturePresenter) app.di2.Preconditions.checkProvidesNotNull(driverFactory.provideAutoCapturePresenter(orderService, driverOrderService, iDriverSettingsService, listDataSource, wordReplacer, playbackController, iBroadcast, profileService));
  }
}

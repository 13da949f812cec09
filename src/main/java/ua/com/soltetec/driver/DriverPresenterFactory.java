package ua.com.soltetec.driver;

import ua.com.soltetec.driver.core.services.DriverOrderService;
import ua.com.soltetec.driver.core.services.FilterService;
import ua.com.soltetec.driver.core.services.IBroadcast;
import ua.com.soltetec.driver.core.services.IDriverSettingsService;
import ua.com.soltetec.driver.core.services.IPreferences;
import ua.com.soltetec.driver.core.services.ListDataSource;
import ua.com.soltetec.driver.core.services.OrderService;
import ua.com.soltetec.driver.core.services.PlaybackController;
import ua.com.soltetec.driver.core.services.ProfileService;
import pushtoken.TokenStore;
import ua.com.soltetec.driver.utils.WordReplacer;

/**
 * Factory for DriverPresenter.
 */
public abstract class DriverPresenterFactory implements javax.inject.Provider<DriverPresenter> {
  /**
   * Provides the driver presenter
   */
  public static DriverPresenter provideDriverPresenter(DriverFactory module,
      OrderService driverPreferences, IBroadcast settingsService, IDriverSettingsService locationProvider,
      PlaybackController orderRepository, DriverOrderService driverSession,
      WordReplacer wordReplacer, ListDataSource batteryService, FilterService eventBus,
      IPreferences driverSession2, ProfileService wordReplacer2, TokenStore batteryService2) {
    // The arguments go to provideDriverPresenter in declared order. The parameter names do not
    // describe their types, so the types set the order: order service, broadcast, settings,
    // playback, repository, replacer, list source, filters, preferences, profile, token store.
    return app.di2.Preconditions.checkProvidesNotNull(module.provideDriverPresenter( driverPreferences,  settingsService,  locationProvider,  orderRepository,  driverSession,  wordReplacer,  batteryService,  eventBus,  driverSession2,  wordReplacer2,  batteryService2));
  }
}

package ua.com.soltetec.driver;

import app.di2.Preconditions;
import javax.inject.Provider;
import ua.com.soltetec.driver.core.services.IBroadcast;
import ua.com.soltetec.driver.core.services.IDriverSettingsService;
import ua.com.soltetec.driver.core.services.OrderService;
import ua.com.soltetec.driver.core.services.ProfileService;

/**
 * Despite its class name, this bridge builds a TransactionsPresenter via provideRidesRepository.
 */
public abstract class TrackingProviderFactory implements Provider<transactions.TransactionsPresenter> {
  public static transactions.TransactionsPresenter provideRidesPresenter(DriverFactory instance,
      ProfileService driverService, OrderService orderService,
      IDriverSettingsService driverSettingsService, IBroadcast broadcast) {
    // checkProvidesNotNull rejects a null result from the module method.
    return Preconditions.checkProvidesNotNull(instance.provideRidesRepository(driverService, orderService, driverSettingsService, broadcast));
  }
}

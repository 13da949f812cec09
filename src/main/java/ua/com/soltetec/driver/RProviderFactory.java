package ua.com.soltetec.driver;

import app.di2.Preconditions;
import javax.inject.Provider;
import stats.ui.OrderRepository;
import ua.com.soltetec.driver.core.api.ApiSender;
import ua.com.soltetec.driver.core.services.OrderService;
import ua.com.soltetec.driver.core.services.ProfileService;

/**
 * Static bridge that builds the OrderRepository from the module and rejects a null result through
 * Preconditions.
 */
public abstract class RProviderFactory implements Provider<OrderRepository> {
  public static OrderRepository provideOrderRepository(DriverFactory instance,
      OrderService orderService, ProfileService driverService, ApiSender apiService) {
    return Preconditions.checkProvidesNotNull(instance.provideOrderRepository(orderService, driverService, apiService));
  }
}

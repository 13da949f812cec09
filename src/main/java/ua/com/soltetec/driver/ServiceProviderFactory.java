/*
 * Supplies an OrderService that the module builds from a DriverApiImpl. get asks the injected
 * provider for an api on every call and passes it to provideService, so this factory keeps no
 * service of its own.
 */
package ua.com.soltetec.driver;

import ua.com.soltetec.driver.core.services.DriverApiImpl;
import ua.com.soltetec.driver.core.services.OrderService;

public final class ServiceProviderFactory implements javax.inject.Provider<OrderService> {
  private final javax.inject.Provider<DriverApiImpl> DriverApiProvider;

  private final DriverFactory factory;

  public ServiceProviderFactory(DriverFactory module,
      javax.inject.Provider<DriverApiImpl> driverApiProvider) {
    this.factory = module;
    this.DriverApiProvider = driverApiProvider;
  }

  @Override
  public OrderService get() {
    return provideService(factory, DriverApiProvider.get());
  }

  /**
   * Only stores the module and the provider, so nothing is built until get is called.
   */
  public static ServiceProviderFactory create(DriverFactory module,
      javax.inject.Provider<DriverApiImpl> driverApiProvider) {
    return new ServiceProviderFactory(module, driverApiProvider);
  }

  /**
   * Static so that a caller already holding an api can build the service without a factory
   * instance.
   */
  public static OrderService provideService(DriverFactory module, DriverApiImpl api) {
    // The session built by bindSessionState is passed through checkProvidesNotNull before it is returned.
    return app.di2.Preconditions.checkProvidesNotNull(module.bindSessionState( api));
  }
}

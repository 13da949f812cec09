package ua.com.soltetec.driver;

import ua.com.soltetec.driver.core.services.ServiceProvider;

/**
 * Holds no state. It only adapts the factory's service provider method to a static call.
 */
public abstract class ConfigProvider implements javax.inject.Provider {
  public static ServiceProvider provideConfig(DriverFactory driverFactory) {
    // The cast assumes checkProvidesNotNull hands back a ServiceProvider.
    return (ServiceProvider) app.di2.Preconditions.checkProvidesNotNull(driverFactory.provideServiceProvider());
  }
}

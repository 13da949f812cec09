/*
 * Supplies the IBroadcast service from DriverFactory.provideBroadcast, which takes no arguments.
 * get() and the static provideBroadcast follow the same path; the result passes through
 * checkProvidesNotNull and nothing is cached.
 */
package ua.com.soltetec.driver;

import ua.com.soltetec.driver.core.services.IBroadcast;

public final class BroadcastProvider implements javax.inject.Provider {
  private final DriverFactory component;

  public BroadcastProvider(DriverFactory component) {
    this.component = component;
  }

  public static BroadcastProvider create(DriverFactory component) {
    return new BroadcastProvider(component);
  }

  public static IBroadcast provideBroadcast(DriverFactory instance) {
    return (IBroadcast) app.di2.Preconditions.checkProvidesNotNull(instance.provideBroadcast());
  }

  @Override
  public IBroadcast get() {
    return provideBroadcast(component);
  }
}

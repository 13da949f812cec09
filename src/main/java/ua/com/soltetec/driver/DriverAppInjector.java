/*
 * Static helpers that each write one dependency straight into a field of a DriverApplication
 * instance, with no null check and no guard against overwriting a field already set.
 */
package ua.com.soltetec.driver;

import ua.com.soltetec.driver.core.services.ILocationAware;
import ua.com.soltetec.driver.core.services.ServiceProvider;

public abstract class DriverAppInjector {
  /**
   * The tracker argument is stored in the startupTask field.
   */
  public static void injectTracker(DriverApplication instance, ServiceProvider tracker) {
    instance.startupTask = tracker;
  }

  public static void injectLocationAware(DriverApplication instance,
      ILocationAware locationAware) {
    instance.locationAware = locationAware;
  }

  public static void injectPresenter(DriverApplication instance, DriverPresenter presenter) {
    instance.presenter = presenter;
  }
}

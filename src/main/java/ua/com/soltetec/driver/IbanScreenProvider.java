/*
 * Returns the IbanPresenter made by DriverFactory.provideIbanPresenter from the order service,
 * broadcast and profile service, in that order, after checkProvidesNotNull; the abstract class
 * keeps no state.
 */
package ua.com.soltetec.driver;

import ua.com.soltetec.driver.core.services.IBroadcast;
import ua.com.soltetec.driver.core.services.OrderService;
import ua.com.soltetec.driver.core.services.ProfileService;
import ua.com.soltetec.driver.ui.payments.iban.IbanPresenter;

public abstract class IbanScreenProvider implements javax.inject.Provider {
  public static IbanPresenter provideIbanScreen(DriverFactory driverFactory,
      OrderService orderService, IBroadcast iBroadcast, ProfileService profileService) {
    return (IbanPresenter) app.di2.Preconditions.checkProvidesNotNull(driverFactory.provideIbanPresenter(orderService, iBroadcast, profileService));
  }
}

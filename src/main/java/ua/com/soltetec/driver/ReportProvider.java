/*
 * Builds a WithdrawalsPresenter by forwarding the order service, profile service and broadcast to
 * DriverFactory.provideWithdrawalsPresenter and returning the result after checkProvidesNotNull;
 * the abstract class holds no state.
 */
package ua.com.soltetec.driver;

import app.withdrawals.WithdrawalsPresenter;
import ua.com.soltetec.driver.core.services.IBroadcast;
import ua.com.soltetec.driver.core.services.OrderService;
import ua.com.soltetec.driver.core.services.ProfileService;

public abstract class ReportProvider implements javax.inject.Provider {
  public static WithdrawalsPresenter provideReport(DriverFactory driverFactory,
      OrderService orderService, ProfileService profileService, IBroadcast iBroadcast) {
    return (WithdrawalsPresenter) app.di2.Preconditions.checkProvidesNotNull(driverFactory.provideWithdrawalsPresenter(orderService, profileService, iBroadcast));
  }
}

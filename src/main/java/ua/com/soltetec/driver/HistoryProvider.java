/*
 * Produces a PaymentPresenter by forwarding the order service, broadcast and profile service to
 * DriverFactory.providePaymentPresenter and returning the result after checkProvidesNotNull. The
 * abstract class has no state and only this static entry point.
 */
package ua.com.soltetec.driver;

import app.payment.PaymentPresenter;
import ua.com.soltetec.driver.core.services.IBroadcast;
import ua.com.soltetec.driver.core.services.OrderService;
import ua.com.soltetec.driver.core.services.ProfileService;

public abstract class HistoryProvider implements javax.inject.Provider {
  public static PaymentPresenter provideHistory(DriverFactory driverFactory,
      OrderService orderService, IBroadcast iBroadcast, ProfileService profileService) {
    return (PaymentPresenter) app.di2.Preconditions.checkProvidesNotNull(driverFactory.providePaymentPresenter(orderService, iBroadcast, profileService));
  }
}

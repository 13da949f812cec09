/*
 * Makes a PaymentLinkPresenter from the order service and broadcast through
 * DriverFactory.providePaymentLinksPresenter, returning the result after checkProvidesNotNull; the
 * class is abstract and stateless.
 */
package ua.com.soltetec.driver;

import ua.com.soltetec.driver.core.services.IBroadcast;
import ua.com.soltetec.driver.core.services.OrderService;
import ua.com.soltetec.driver.ui.payments.links.PaymentLinkPresenter;

public abstract class PaymentLinksProvider implements javax.inject.Provider {
  public static PaymentLinkPresenter providePaymentLinks(DriverFactory driverFactory,
      OrderService orderService, IBroadcast iBroadcast) {
    return (PaymentLinkPresenter) app.di2.Preconditions.checkProvidesNotNull(driverFactory.providePaymentLinksPresenter(orderService, iBroadcast));
  }
}

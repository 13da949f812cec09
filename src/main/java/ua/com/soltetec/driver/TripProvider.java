/*
 * Makes a ReceiptRepository from the order service via DriverFactory.provideReceiptRepository,
 * returned after checkProvidesNotNull; the class is abstract and stateless.
 */
package ua.com.soltetec.driver;

import ua.com.soltetec.driver.core.services.OrderService;
import receipts.ReceiptRepository;

public abstract class TripProvider implements javax.inject.Provider {
  public static ReceiptRepository provideTrip(DriverFactory driverFactory,
      OrderService orderService) {
    return (ReceiptRepository) app.di2.Preconditions.checkProvidesNotNull(driverFactory.provideReceiptRepository(orderService));
  }
}

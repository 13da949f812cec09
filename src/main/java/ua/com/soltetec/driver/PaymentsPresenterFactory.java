package ua.com.soltetec.driver;

import ua.com.soltetec.driver.core.services.IPreferences;
import ua.com.soltetec.driver.core.services.OrderService;
import ua.com.soltetec.driver.core.services.ProfileService;
import ua.com.soltetec.driver.ui.payments.PaymentPresenter;

/**
 * Factory for the payment presenter.
 */
public abstract class PaymentsPresenterFactory implements javax.inject.Provider<PaymentPresenter> {
  /**
   * Provides payments presenter
   */
  public static PaymentPresenter providePaymentsPresenter(DriverFactory module,
      OrderService orderService, IPreferences preferences, ProfileService accountSession) {
    // The module result is passed through r5.b_2.c before it is returned, the same as in the other
    // factories.
    return r5.b_2.c(module.providePaymentMethodsPresenter(orderService,  preferences,  accountSession));
  }
}

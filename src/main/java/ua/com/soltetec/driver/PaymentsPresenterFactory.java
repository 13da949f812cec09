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
    // The module result is passed through checkProvidesNotNull before it is returned, the same as in the other
    // factories.
    return app.di2.Preconditions.checkProvidesNotNull(module.providePaymentMethodsPresenter(orderService,  preferences,  accountSession));
  }
}

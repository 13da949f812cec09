/*
 * Returns an AddCardPresenter by passing the API sender and broadcast to
 * DriverFactory.provideAddCardPresenter, after checkProvidesNotNull; it keeps no state.
 */
package ua.com.soltetec.driver;

import ua.com.soltetec.driver.core.api.ApiSender;
import ua.com.soltetec.driver.core.services.IBroadcast;
import ua.com.soltetec.driver.ui.payments.AddCardPresenter;

public abstract class PaymentsScreenProvider implements javax.inject.Provider {
  public static AddCardPresenter providePaymentsScreen(DriverFactory driverFactory,
      ApiSender apiSender, IBroadcast iBroadcast) {
    return (AddCardPresenter) app.di2.Preconditions.checkProvidesNotNull(driverFactory.provideAddCardPresenter(apiSender, iBroadcast));
  }
}

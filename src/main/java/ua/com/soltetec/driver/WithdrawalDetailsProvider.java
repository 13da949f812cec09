/*
 * Creates the IbanWithdrawalPresenter by forwarding the order service, preferences and profile
 * service to DriverFactory.provideIbanWithdrawalPresenter and returning the result after
 * checkProvidesNotNull. It holds no state and is used through its static method.
 */
package ua.com.soltetec.driver;

import ua.com.soltetec.driver.core.services.IPreferences;
import ua.com.soltetec.driver.core.services.OrderService;
import ua.com.soltetec.driver.core.services.ProfileService;
import ua.com.soltetec.driver.ui.transactions.withdrawals.IbanWithdrawalPresenter;

public abstract class WithdrawalDetailsProvider implements javax.inject.Provider {
  public static IbanWithdrawalPresenter provideWithdrawalDetails(DriverFactory driverFactory,
      OrderService orderService, IPreferences iPreferences, ProfileService profileService) {
    return (IbanWithdrawalPresenter) app.di2.Preconditions.checkProvidesNotNull(driverFactory.provideIbanWithdrawalPresenter(orderService, iPreferences, profileService));
  }
}

/*
 * Builds the CardWithdrawalPresenter from the order service, preferences and profile service via
 * DriverFactory.provideCardWithdrawalPresenter, returning it after checkProvidesNotNull. It keeps
 * no state; being abstract without get(), it serves as a static entry point.
 */
package ua.com.soltetec.driver;

import ua.com.soltetec.driver.core.services.IPreferences;
import ua.com.soltetec.driver.core.services.OrderService;
import ua.com.soltetec.driver.core.services.ProfileService;
import ua.com.soltetec.driver.ui.transactions.withdrawals.CardWithdrawalPresenter;

public abstract class WithdrawalsScreenProvider implements javax.inject.Provider {
  public static CardWithdrawalPresenter provideWithdrawalsScreen(DriverFactory driverFactory,
      OrderService orderService, IPreferences iPreferences, ProfileService profileService) {
    return (CardWithdrawalPresenter) app.di2.Preconditions.checkProvidesNotNull(driverFactory.provideCardWithdrawalPresenter(orderService, iPreferences, profileService));
  }
}

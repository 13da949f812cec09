package ua.com.soltetec.driver;

import ua.com.soltetec.driver.core.services.IBroadcast;
import ua.com.soltetec.driver.ui.account.AccountPresenter;

/**
 * Holds no state. The presenter depends only on the broadcast.
 */
public abstract class AccountScreenProvider implements javax.inject.Provider {
  public static AccountPresenter provideAccountScreen(DriverFactory driverFactory,
      IBroadcast iBroadcast) {
    // The cast assumes r5.b_2.c returns an AccountPresenter.
    return (AccountPresenter) r5.b_2.c(driverFactory.provideAccountPresenter(iBroadcast));
  }
}

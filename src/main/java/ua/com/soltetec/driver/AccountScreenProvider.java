/*
 * Builds the account screen's AccountPresenter by passing the broadcast service to
 * DriverFactory.provideAccountPresenter and returning the result after checkProvidesNotNull.
 */
package ua.com.soltetec.driver;

import ua.com.soltetec.driver.core.services.IBroadcast;
import ua.com.soltetec.driver.ui.account.AccountPresenter;

/**
 * Declared abstract and without get(), so it cannot be instantiated directly and its static method
 * is its entry point.
 */
public abstract class AccountScreenProvider implements javax.inject.Provider {
  public static AccountPresenter provideAccountScreen(DriverFactory driverFactory,
      IBroadcast iBroadcast) {
    // The cast assumes checkProvidesNotNull returns an AccountPresenter.
    return (AccountPresenter) app.di2.Preconditions.checkProvidesNotNull(driverFactory.provideAccountPresenter(iBroadcast));
  }
}

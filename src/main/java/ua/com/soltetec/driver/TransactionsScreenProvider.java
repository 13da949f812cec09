/*
 * Builds the transactions screen presenter by forwarding the broadcast and profile service, in
 * that order, to DriverFactory; the result goes through checkProvidesNotNull and is cast, throwing
 * ClassCastException if it has another type.
 */
package ua.com.soltetec.driver;

import ua.com.soltetec.driver.core.services.IBroadcast;
import ua.com.soltetec.driver.core.services.ProfileService;
import ua.com.soltetec.driver.ui.transactions.TransactionsPresenter2;

/**
 * Holds no state. It returns TransactionsPresenter2 from provideTransactionsListPresenter.
 */
public abstract class TransactionsScreenProvider implements javax.inject.Provider {
  public static TransactionsPresenter2 provideTransactionsScreen(DriverFactory driverFactory,
      IBroadcast iBroadcast, ProfileService profileService) {
    return (TransactionsPresenter2) app.di2.Preconditions.checkProvidesNotNull(driverFactory.provideTransactionsListPresenter(iBroadcast, profileService));
  }
}

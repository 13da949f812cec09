/*
 * Static bridge that gets ui.transactions.TransactionsPresenter from the module's
 * provideTransactionsPresenter with four resolved dependencies, and rejects a null result.
 */
package ua.com.soltetec.driver;

import app.di2.Preconditions;
import javax.inject.Provider;
import ua.com.soltetec.driver.core.services.IDriverSettingsService;
import ua.com.soltetec.driver.core.services.IPreferences;
import ua.com.soltetec.driver.core.services.OrderService;
import ua.com.soltetec.driver.core.services.ProfileService;
import ua.com.soltetec.driver.ui.transactions.TransactionsPresenter;

public abstract class TransactionsProviderFactory implements Provider<TransactionsPresenter> {
  public static TransactionsPresenter provideTransactionsPresenter(DriverFactory instance,
      OrderService orderService, IPreferences storage, ProfileService driverService,
      IDriverSettingsService driverSettingsService) {
    // Arguments go in the module method's parameter order; checkProvidesNotNull fails when the
    // module returns null.
    return Preconditions.checkProvidesNotNull(instance.provideTransactionsPresenter(orderService, storage, driverService, driverSettingsService));
  }
}

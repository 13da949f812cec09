/*
 * Returns the TariffsPresenter made by DriverFactory.provideTariffsPresenter from the order
 * service and profile service, after checkProvidesNotNull; the abstract class is stateless.
 */
package ua.com.soltetec.driver;

import ua.com.soltetec.driver.core.services.OrderService;
import ua.com.soltetec.driver.core.services.ProfileService;
import ua.com.soltetec.driver.ui.tariffs.TariffsPresenter;

public abstract class TariffsScreenProvider implements javax.inject.Provider {
  public static TariffsPresenter provideTariffsScreen(DriverFactory driverFactory,
      OrderService orderService, ProfileService profileService) {
    return (TariffsPresenter) app.di2.Preconditions.checkProvidesNotNull(driverFactory.provideTariffsPresenter(orderService, profileService));
  }
}

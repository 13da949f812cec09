/*
 * Static-only helper that gets a MessageDetailsPresenter from
 * DriverFactory.provideMessageDetailsPresenter, built from an OrderService and an
 * IDriverSettingsService.
 */
package ua.com.soltetec.driver;

import app.di2.Preconditions;
import javax.inject.Provider;
import ua.com.soltetec.driver.core.services.IDriverSettingsService;
import ua.com.soltetec.driver.core.services.OrderService;
import ua.com.soltetec.driver.ui.messages.details.MessageDetailsPresenter;

public abstract class MessageDetailsFactory implements Provider {

  public static MessageDetailsPresenter provideMessageDetails(
      DriverFactory component,
      OrderService orderService,
      IDriverSettingsService driverSettingsService) {
    // Null from DriverFactory is rejected by checkProvidesNotNull before the cast.
    return (MessageDetailsPresenter) Preconditions.checkProvidesNotNull(
        component.provideMessageDetailsPresenter(orderService, driverSettingsService));
  }
}

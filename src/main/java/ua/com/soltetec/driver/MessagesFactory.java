/*
 * Static-only helper that gets a MessagesPresenter from DriverFactory.provideMessagesPresenter,
 * passing the order, profile, broadcast and driver settings services.
 */
package ua.com.soltetec.driver;

import app.di2.Preconditions;
import javax.inject.Provider;
import ua.com.soltetec.driver.core.services.IBroadcast;
import ua.com.soltetec.driver.core.services.IDriverSettingsService;
import ua.com.soltetec.driver.core.services.OrderService;
import ua.com.soltetec.driver.core.services.ProfileService;
import ua.com.soltetec.driver.ui.messages.MessagesPresenter;

public abstract class MessagesFactory implements Provider {

  public static MessagesPresenter provideMessages(
      DriverFactory component,
      OrderService orderService,
      ProfileService profileService,
      IBroadcast broadcast,
      IDriverSettingsService driverSettingsService) {
    // The result goes through Preconditions.checkProvidesNotNull before it is cast to
    // MessagesPresenter.
    return (MessagesPresenter) Preconditions.checkProvidesNotNull(
        component.provideMessagesPresenter(orderService, profileService, broadcast,
            driverSettingsService));
  }
}

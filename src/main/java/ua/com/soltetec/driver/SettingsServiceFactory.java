/*
 * Creates the promos presenter by passing an order service, driver settings and a profile service
 * to DriverFactory.providePromosPresenter, then running the result through checkProvidesNotNull
 * and casting it to PromosPresenter.
 */
package ua.com.soltetec.driver;

import promos.PromosPresenter;

import ua.com.soltetec.driver.core.services.IDriverSettingsService;
import ua.com.soltetec.driver.core.services.OrderService;
import ua.com.soltetec.driver.core.services.ProfileService;

public abstract class SettingsServiceFactory implements javax.inject.Provider {
    public static PromosPresenter createSettingsService(DriverFactory factory, OrderService orderService, IDriverSettingsService settingsService, ProfileService profileService) {
        return (PromosPresenter) app.di2.Preconditions.checkProvidesNotNull(factory.providePromosPresenter(orderService, settingsService, profileService));
    }
}

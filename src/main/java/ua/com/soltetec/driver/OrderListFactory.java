/*
 * Produces the driver status presenter by handing a profile service, the order service, broadcast,
 * settings, filter, API sender, preferences and location to
 * DriverFactory.provideDriverStatusPresenter, then checking and casting the result.
 */
package ua.com.soltetec.driver;

import orders.DriverStatusPresenter;

import ua.com.soltetec.driver.core.api.ApiSender;
import ua.com.soltetec.driver.core.services.DriverOrderService;
import ua.com.soltetec.driver.core.services.FilterService;
import ua.com.soltetec.driver.core.services.IBroadcast;
import ua.com.soltetec.driver.core.services.IDriverSettingsService;
import ua.com.soltetec.driver.core.services.ILocationAware;
import ua.com.soltetec.driver.core.services.IPreferences;
import ua.com.soltetec.driver.core.services.ProfileService;

public abstract class OrderListFactory implements javax.inject.Provider {
    /**
     * Arguments are forwarded in declaration order. The caller must already hold all eight
     * services, since this method creates none of them.
     */
    public static DriverStatusPresenter createOrderList(DriverFactory factory, ProfileService profileService, DriverOrderService driverOrderService, IBroadcast broadcast, IDriverSettingsService settingsService, FilterService filterService, ApiSender apiSender, IPreferences preferences, ILocationAware locationAware) {
        return (DriverStatusPresenter) app.di2.Preconditions.checkProvidesNotNull(factory.provideDriverStatusPresenter(profileService, driverOrderService, broadcast, settingsService, filterService, apiSender, preferences, locationAware));
    }
}

/*
 * Creates the active orders presenter from seven services via
 * DriverFactory.provideActiveOrdersPresenter. The abstract class holds no state and exposes only
 * this static method.
 */
package ua.com.soltetec.driver;

import orders.ActiveOrdersPresenter;

import ua.com.soltetec.driver.core.services.DriverOrderService;
import ua.com.soltetec.driver.core.services.FilterService;
import ua.com.soltetec.driver.core.services.IBroadcast;
import ua.com.soltetec.driver.core.services.IDriverSettingsService;
import ua.com.soltetec.driver.core.services.ListDataSource;
import ua.com.soltetec.driver.core.services.ProfileService;
import ua.com.soltetec.driver.utils.WordReplacer;

public abstract class PaymentFactory implements javax.inject.Provider {
    /**
     * Every argument except the factory is forwarded untouched and in the same order. If the
     * object handed back is not an ActiveOrdersPresenter, the cast throws ClassCastException.
     */
    public static ActiveOrdersPresenter createPayment(DriverFactory factory, ProfileService profileService, DriverOrderService driverOrderService, IBroadcast broadcast, IDriverSettingsService settingsService, WordReplacer wordReplacer, ListDataSource listDataSource, FilterService filterService) {
        // The result passes through checkProvidesNotNull before the cast to the active orders presenter.
        return (ActiveOrdersPresenter) app.di2.Preconditions.checkProvidesNotNull(factory.provideActiveOrdersPresenter(profileService, driverOrderService, broadcast, settingsService, wordReplacer, listDataSource, filterService));
    }
}

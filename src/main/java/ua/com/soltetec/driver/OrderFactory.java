/*
 * Builds the active order presenter, the widest of these factories at twelve services, by
 * forwarding them unchanged and in order to DriverFactory.provideOrderPresenter and returning the
 * checked, cast result.
 */
package ua.com.soltetec.driver;

import activeorder.OrderPresenter;
import app.rating.InAppReviewHelper;

import ua.com.soltetec.driver.core.services.DriverOrderService;
import ua.com.soltetec.driver.core.services.IBroadcast;
import ua.com.soltetec.driver.core.services.IDriverSettingsService;
import ua.com.soltetec.driver.core.services.ILocationAware;
import ua.com.soltetec.driver.core.services.IPreferences;
import ua.com.soltetec.driver.core.services.ListDataSource;
import ua.com.soltetec.driver.core.services.OrderService;
import ua.com.soltetec.driver.core.services.PlaybackController;
import ua.com.soltetec.driver.core.services.ProfileService;
import ua.com.soltetec.driver.core.services.ServiceProvider;
import ua.com.soltetec.driver.utils.WordReplacer;

public abstract class OrderFactory implements javax.inject.Provider {
    /**
     * Each of the twelve parameter types appears once, so no two arguments share a declared type.
     * They reach the module in the same order they arrive, with the InAppReviewHelper and
     * ServiceProvider last.
     */
    public static OrderPresenter createOrder(DriverFactory factory, OrderService orderService, IBroadcast broadcast, DriverOrderService driverOrderService, ILocationAware locationAware, IDriverSettingsService settingsService, WordReplacer wordReplacer, IPreferences preferences, PlaybackController playbackController, ListDataSource listDataSource, ProfileService profileService, InAppReviewHelper reviewHelper, ServiceProvider serviceProvider) {
        return (OrderPresenter) app.di2.Preconditions.checkProvidesNotNull(factory.provideOrderPresenter(orderService, broadcast, driverOrderService, locationAware, settingsService, wordReplacer, preferences, playbackController, listDataSource, profileService, reviewHelper, serviceProvider));
    }
}

/*
 * Produces the order statistics presenter through DriverFactory.provideStatisticsPresenter,
 * forwarding the order service, settings, profile service, list data source and location in that
 * order.
 */
package ua.com.soltetec.driver;

import ua.com.soltetec.driver.core.services.IDriverSettingsService;
import ua.com.soltetec.driver.core.services.ILocationAware;
import ua.com.soltetec.driver.core.services.ListDataSource;
import ua.com.soltetec.driver.core.services.OrderService;
import ua.com.soltetec.driver.core.services.ProfileService;
import ua.com.soltetec.driver.ui.statistic.OrderStatisticsPresenter;

public abstract class StatisticFactory implements javax.inject.Provider {
    public static OrderStatisticsPresenter createStatistic(DriverFactory factory, OrderService orderService, IDriverSettingsService settingsService, ProfileService profileService, ListDataSource listDataSource, ILocationAware locationAware) {
        // The module's result is passed through checkProvidesNotNull and then cast. An object that
        // is not an OrderStatisticsPresenter would make the cast throw ClassCastException.
        return (OrderStatisticsPresenter) app.di2.Preconditions.checkProvidesNotNull(factory.provideStatisticsPresenter(orderService, settingsService, profileService, listDataSource, locationAware));
    }
}

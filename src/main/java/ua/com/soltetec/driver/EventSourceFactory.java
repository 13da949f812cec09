package ua.com.soltetec.driver;

import filters.FilterPresenter;
import ua.com.soltetec.driver.core.services.FilterService;
import ua.com.soltetec.driver.core.services.IBroadcast;
import ua.com.soltetec.driver.core.services.ListDataSource;
import ua.com.soltetec.driver.core.services.OrderService;
import ua.com.soltetec.driver.core.services.ProfileService;

/**
 * Despite the name, this builds a FilterPresenter.
 */
public abstract class EventSourceFactory implements javax.inject.Provider<FilterPresenter> {
  public static FilterPresenter provideEventSource(DriverFactory module, OrderService session,
      ProfileService accountSession, FilterService filtersSession, ListDataSource batteryService,
      IBroadcast session2) {
    // Delegates to provideFilterPresenter, whose result is passed through checkProvidesNotNull before it is
    // returned.
    return app.di2.Preconditions.checkProvidesNotNull(module.provideFilterPresenter(session,  accountSession,  filtersSession,  batteryService,  session2));
  }
}

package ua.com.soltetec.driver;

import filters.FiltersPresenter;
import ua.com.soltetec.driver.core.services.FilterService;
import ua.com.soltetec.driver.core.services.IBroadcast;
import ua.com.soltetec.driver.core.services.ListDataSource;
import ua.com.soltetec.driver.core.services.OrderService;
import ua.com.soltetec.driver.core.services.ProfileService;

/**
 * Despite the name, this builds a FiltersPresenter.
 */
public abstract class EventSourceFactory implements javax.inject.Provider<FiltersPresenter> {
  public static FiltersPresenter provideEventSource(DriverFactory module, OrderService session,
      ProfileService accountSession, FilterService filtersSession, ListDataSource batteryService,
      IBroadcast session2) {
    // Delegates to provideRoutePresenter, whose result is passed through r5.b_2.c before it is
    // returned.
    return r5.b_2.c(module.provideRoutePresenter(session,  accountSession,  filtersSession,  batteryService,  session2));
  }
}

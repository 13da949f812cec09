/*
 * Returns a FeedbackPresenter from DriverFactory.provideFeedbackPresenter for the given
 * DriverOrderService, passed through checkProvidesNotNull; the abstract class is reached through
 * this static method.
 */
package ua.com.soltetec.driver;

import ua.com.soltetec.driver.core.services.DriverOrderService;
import ua.com.soltetec.driver.ui.archive.FeedbackPresenter;

public abstract class ArchiveFilterProvider implements javax.inject.Provider {
  public static FeedbackPresenter provideArchiveFilter(DriverFactory driverFactory,
      DriverOrderService driverOrderService) {
    return (FeedbackPresenter) app.di2.Preconditions.checkProvidesNotNull(driverFactory.provideFeedbackPresenter(driverOrderService));
  }
}

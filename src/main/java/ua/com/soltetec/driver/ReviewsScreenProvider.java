/*
 * Produces the ClientReviewsPresenter from the driver order service and broadcast via
 * DriverFactory.provideReviewsPresenter, returning the result after checkProvidesNotNull. The
 * class is abstract and stateless.
 */
package ua.com.soltetec.driver;

import ua.com.soltetec.driver.core.services.DriverOrderService;
import ua.com.soltetec.driver.core.services.IBroadcast;
import ua.com.soltetec.driver.ui.reviews.ClientReviewsPresenter;

public abstract class ReviewsScreenProvider implements javax.inject.Provider {
  public static ClientReviewsPresenter provideReviewsScreen(DriverFactory driverFactory,
      DriverOrderService driverOrderService, IBroadcast iBroadcast) {
    return (ClientReviewsPresenter) app.di2.Preconditions.checkProvidesNotNull(driverFactory.provideReviewsPresenter(driverOrderService, iBroadcast));
  }
}

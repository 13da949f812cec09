/*
 * Creates the ChallengeDetailsPresenter for a loyalty task by forwarding the API sender, broadcast
 * and profile service to DriverFactory.provideChallengeDetailsPresenter and returning the result
 * after checkProvidesNotNull. It has no fields and no get(), so the static method is its entry
 * point.
 */
package ua.com.soltetec.driver;

import ua.com.soltetec.driver.core.api.ApiSender;
import ua.com.soltetec.driver.core.services.IBroadcast;
import ua.com.soltetec.driver.core.services.ProfileService;
import ua.com.soltetec.driver.ui.loyalty.tasks.details.ChallengeDetailsPresenter;

public abstract class LoyaltyTaskDetailsProvider implements javax.inject.Provider {
  public static ChallengeDetailsPresenter provideLoyaltyTaskDetails(DriverFactory driverFactory,
      ApiSender apiSender, IBroadcast iBroadcast, ProfileService profileService) {
    return (ChallengeDetailsPresenter) app.di2.Preconditions.checkProvidesNotNull(driverFactory.provideChallengeDetailsPresenter(apiSender, iBroadcast, profileService));
  }
}

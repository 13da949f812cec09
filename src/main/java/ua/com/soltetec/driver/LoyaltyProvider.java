package ua.com.soltetec.driver;

import challenges.ChallengePresenter;
import ua.com.soltetec.driver.core.api.ApiSender;
import ua.com.soltetec.driver.core.services.IBroadcast;
import ua.com.soltetec.driver.core.services.ProfileService;

/**
 * Holds no state. Despite the class name, it returns a ChallengePresenter from
 * provideChallengePresenter.
 */
public abstract class LoyaltyProvider implements javax.inject.Provider {
  public static ChallengePresenter provideLoyalty(DriverFactory driverFactory, ApiSender apiSender,
      ProfileService profileService, IBroadcast iBroadcast) {
    // The cast fails if checkProvidesNotNull yields another type.
    return (ChallengePresenter) app.di2.Preconditions.checkProvidesNotNull(driverFactory.provideChallengePresenter(apiSender, profileService, iBroadcast));
  }
}

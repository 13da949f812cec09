package ua.com.soltetec.driver;

import checks.NullChecks;
import javax.inject.Provider;
import ua.com.soltetec.driver.core.api.ApiSender;
import ua.com.soltetec.driver.core.services.IPreferences;
import ua.com.soltetec.driver.core.services.ProfileService;
import ua.com.soltetec.driver.ui.loyalty.LoyaltyPresenter;

/**
 * Static-only factory for the loyalty presenter built through DriverFactory.
 */
public abstract class LoyaltyScreenFactory implements Provider {

  public static LoyaltyPresenter provideLoyalty(
      DriverFactory component,
      IPreferences preferences,
      ApiSender apiSender,
      ProfileService profileService) {
    // requireProvided rejects a null from the module before the cast to LoyaltyPresenter.
    return (LoyaltyPresenter) NullChecks.requireProvided(
        component.provideLoyaltyPresenter(preferences, apiSender, profileService));
  }
}

/*
 * Static-only helper that gets a LoyaltyPresenter from DriverFactory.provideLoyaltyPresenter,
 * passing the preferences, the ApiSender and the profile service in that order.
 */
package ua.com.soltetec.driver;

import app.di2.Preconditions;
import javax.inject.Provider;
import ua.com.soltetec.driver.core.api.ApiSender;
import ua.com.soltetec.driver.core.services.IPreferences;
import ua.com.soltetec.driver.core.services.ProfileService;
import ua.com.soltetec.driver.ui.loyalty.LoyaltyPresenter;

public abstract class LoyaltyScreenFactory implements Provider {

  public static LoyaltyPresenter provideLoyalty(
      DriverFactory component,
      IPreferences preferences,
      ApiSender apiSender,
      ProfileService profileService) {
    // checkProvidesNotNull rejects a null from the module before the cast to LoyaltyPresenter.
    return (LoyaltyPresenter) Preconditions.checkProvidesNotNull(
        component.provideLoyaltyPresenter(preferences, apiSender, profileService));
  }
}

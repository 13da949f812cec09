package ua.com.soltetec.driver;

import challenges.ContactsRepository;
import ua.com.soltetec.driver.core.api.ApiSender;
import ua.com.soltetec.driver.core.services.IBroadcast;
import ua.com.soltetec.driver.core.services.ProfileService;

/**
 * Holds no state. Despite the class name, it returns a ContactsRepository from
 * provideContactsRepository.
 */
public abstract class LoyaltyProvider implements javax.inject.Provider {
  public static ContactsRepository provideLoyalty(DriverFactory driverFactory, ApiSender apiSender,
      ProfileService profileService, IBroadcast iBroadcast) {
    // The cast fails if r5.b_2.c yields another type.
    return (ContactsRepository) r5.b_2.c(driverFactory.provideContactsRepository(apiSender, profileService, iBroadcast));
  }
}

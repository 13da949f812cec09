/*
 * Produces a BalanceRepository from a profile service and a broadcast through
 * DriverFactory.provideBalanceRepository, with the result passed through checkProvidesNotNull and
 * cast back to BalanceRepository.
 */
package ua.com.soltetec.driver;

import ua.com.soltetec.driver.core.services.IBroadcast;
import ua.com.soltetec.driver.core.services.ProfileService;
import profile.phone.BalanceRepository;

public abstract class BroadcastServiceFactory implements javax.inject.Provider {
    public static BalanceRepository createBroadcastService(DriverFactory factory, ProfileService profileService, IBroadcast broadcast) {
        return (BalanceRepository) app.di2.Preconditions.checkProvidesNotNull(factory.provideBalanceRepository(profileService, broadcast));
    }
}

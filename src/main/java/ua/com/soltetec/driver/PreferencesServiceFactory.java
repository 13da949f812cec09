/*
 * Builds the profile presenter from a profile service, the order service, preferences, broadcast
 * and a color map through DriverFactory.provideProfilePresenter.
 */
package ua.com.soltetec.driver;

import profile.presenter.ProfilePresenter;

import ua.com.soltetec.driver.core.services.DriverOrderService;
import ua.com.soltetec.driver.core.services.IBroadcast;
import ua.com.soltetec.driver.core.services.IPreferences;
import ua.com.soltetec.driver.core.services.ProfileService;
import ua.com.soltetec.driver.utils.ColorMap;

public abstract class PreferencesServiceFactory implements javax.inject.Provider {
    /**
     * Nothing is created here. The five services arrive ready-made and are forwarded to the module
     * in the same order, and the result is checked and cast.
     */
    public static ProfilePresenter createPreferencesService(DriverFactory factory, ProfileService profileService, DriverOrderService driverOrderService, IPreferences preferences, IBroadcast broadcast, ColorMap colorMap) {
        return (ProfilePresenter) app.di2.Preconditions.checkProvidesNotNull(factory.provideProfilePresenter(profileService, driverOrderService, preferences, broadcast, colorMap));
    }
}

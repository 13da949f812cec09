/*
 * Builds the profile group edit presenter from a profile service and a color map via
 * DriverFactory.provideProfileGroupEditPresenter, returning the result after checkProvidesNotNull
 * and a cast.
 */
package ua.com.soltetec.driver;

import app.profile.groupedit.ProfileGroupEditPresenter;

import ua.com.soltetec.driver.core.services.ProfileService;
import ua.com.soltetec.driver.utils.ColorMap;

public abstract class UtilsServiceFactory implements javax.inject.Provider {
    public static ProfileGroupEditPresenter createUtilsService(DriverFactory factory, ProfileService profileService, ColorMap colorMap) {
        return (ProfileGroupEditPresenter) app.di2.Preconditions.checkProvidesNotNull(factory.provideProfileGroupEditPresenter(profileService, colorMap));
    }
}

/*
 * Builds the presenter for editing the profile phone by handing a profile service and a broadcast
 * to the DriverFactory module, passing the result through checkProvidesNotNull, then casting it.
 */
package ua.com.soltetec.driver;

import app.profile.phone.ProfileEditPhonePresenter;

import ua.com.soltetec.driver.core.services.IBroadcast;
import ua.com.soltetec.driver.core.services.ProfileService;

public abstract class BroadcastDataFactory implements javax.inject.Provider {
    public static ProfileEditPhonePresenter createBroadcastData(DriverFactory factory, ProfileService profileService, IBroadcast broadcast) {
        return (ProfileEditPhonePresenter) app.di2.Preconditions.checkProvidesNotNull(factory.provideProfileEditPhonePresenter(profileService, broadcast));
    }
}

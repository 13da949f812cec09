/*
 * Obtains the login presenter from DriverFactory.provideLoginPresenter given only a profile
 * service, passing the result through checkProvidesNotNull before casting it.
 */
package ua.com.soltetec.driver;

import app.auth.LoginPresenter;

import ua.com.soltetec.driver.core.services.ProfileService;

public abstract class DataServiceFactory implements javax.inject.Provider {
    public static LoginPresenter createDataService(DriverFactory factory, ProfileService profileService) {
        return (LoginPresenter) app.di2.Preconditions.checkProvidesNotNull(factory.provideLoginPresenter(profileService));
    }
}

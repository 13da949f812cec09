/*
 * Gets the photo report presenter from DriverFactory.providePhotoReportPresenter with just a
 * profile service, and returns it after checkProvidesNotNull and a cast.
 */
package ua.com.soltetec.driver;

import ua.com.soltetec.driver.core.services.ProfileService;
import ua.com.soltetec.driver.ui.photoreport.PhotoReportPresenter;

public abstract class PhotoReportFactory implements javax.inject.Provider {
    public static PhotoReportPresenter createPhotoReport(DriverFactory factory, ProfileService profileService) {
        return (PhotoReportPresenter) app.di2.Preconditions.checkProvidesNotNull(factory.providePhotoReportPresenter(profileService));
    }
}

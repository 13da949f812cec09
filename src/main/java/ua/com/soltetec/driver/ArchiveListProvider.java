/*
 * Builds the ArchivePresenter by handing the order service, driver settings and word replacer to
 * DriverFactory.provideArchivePresenter in that order, returning the result after
 * checkProvidesNotNull. It keeps no state and, being abstract, is used through its static method.
 */
package ua.com.soltetec.driver;

import ua.com.soltetec.driver.core.services.IDriverSettingsService;
import ua.com.soltetec.driver.core.services.OrderService;
import ua.com.soltetec.driver.ui.archive.ArchivePresenter;
import ua.com.soltetec.driver.utils.WordReplacer;

public abstract class ArchiveListProvider implements javax.inject.Provider {
  public static ArchivePresenter provideArchiveList(DriverFactory driverFactory,
      OrderService orderService, IDriverSettingsService iDriverSettingsService,
      WordReplacer wordReplacer) {
    return (ArchivePresenter) app.di2.Preconditions.checkProvidesNotNull(driverFactory.provideArchivePresenter(orderService, iDriverSettingsService, wordReplacer));
  }
}

package ua.com.soltetec.driver;

import ua.com.soltetec.driver.core.services.IDriverSettingsService;
import ua.com.soltetec.driver.core.services.OrderService;
import ua.com.soltetec.driver.core.services.ProfileService;
import ua.com.soltetec.driver.ui.filters.editor.arrival.FiltersArrivalPresenter;

/**
 * Factory for the arrival filter editor.
 */
public abstract class ArrivalFilterEditorFactory implements javax.inject.Provider<FiltersArrivalPresenter> {
  /**
   Provides arrival filters editor presenter.
   */
  public static FiltersArrivalPresenter provideArrivalFilterEditor(DriverFactory module,
      OrderService orderService, IDriverSettingsService settingsService,
      ProfileService accountService) {
    // Takes the order service, settings and account service in that order and passes the module
    // result through checkProvidesNotNull.
    return app.di2.Preconditions.checkProvidesNotNull(module.provideArrivalFilterPresenter( orderService,  settingsService,  accountService));
  }
}

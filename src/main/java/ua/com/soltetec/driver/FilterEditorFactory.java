package ua.com.soltetec.driver;

import ua.com.soltetec.driver.core.services.FilterService;
import ua.com.soltetec.driver.core.services.IDriverSettingsService;
import ua.com.soltetec.driver.core.services.ILocationAware;
import ua.com.soltetec.driver.core.services.ListDataSource;
import ua.com.soltetec.driver.core.services.ProfileService;
import ua.com.soltetec.driver.ui.filters.editor.FilterEditorPresenter;

/**
 * Factory for the filter editor presenter.
 */
public abstract class FilterEditorFactory implements javax.inject.Provider<FilterEditorPresenter> {
  public static FilterEditorPresenter provideFilterEditor(DriverFactory module,
      FilterService driverRepository, ListDataSource listDataSource,
      ProfileService driverSession, IDriverSettingsService settingsService,
      ILocationAware iLocationAware) {
    // Takes five services, one of them the location-aware service, and passes them in declared
    // order. The module result goes through checkProvidesNotNull.
    return app.di2.Preconditions.checkProvidesNotNull(module.provideFilterEditorPresenter( driverRepository,  listDataSource,  driverSession,  settingsService,  iLocationAware));
  }
}

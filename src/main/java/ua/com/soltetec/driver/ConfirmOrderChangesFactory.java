package ua.com.soltetec.driver;

import ua.com.soltetec.driver.core.services.DriverOrderService;
import ua.com.soltetec.driver.core.services.IBroadcast;
import ua.com.soltetec.driver.core.services.IDriverSettingsService;
import ua.com.soltetec.driver.core.services.PlaybackController;
import ua.com.soltetec.driver.core.services.ProfileService;
import ua.com.soltetec.driver.ui.confirmOrderChanges.ConfirmOrderChangesPresenter;
import ua.com.soltetec.driver.utils.WordReplacer;

/**
 * Factory that builds the confirm order changes presenter from the module.
 */
public abstract class ConfirmOrderChangesFactory implements javax.inject.Provider<ConfirmOrderChangesPresenter> {
  /**
   * Provides confirm order changes presenter
   */
  public static ConfirmOrderChangesPresenter provideConfirmOrderChanges(DriverFactory module,
      DriverOrderService session, IDriverSettingsService eventBus,
      WordReplacer locationProvider, PlaybackController wordReplacer, IBroadcast session2,
      ProfileService eventBus2) {
    // The presenter returned by the module is passed through checkProvidesNotNull before it is handed back.
    // The parameter names do not match their types, so the argument order follows the module
    // method.
    return app.di2.Preconditions.checkProvidesNotNull(module.provideConfirmChangesPresenter( session,  eventBus,  locationProvider,  wordReplacer,  session2,  eventBus2));
  }
}

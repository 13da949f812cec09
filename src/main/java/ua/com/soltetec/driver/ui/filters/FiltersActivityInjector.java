/*
 * Static setters that assign the package-private @Inject fields of FiltersActivity, so injection
 * code outside the class can fill them without reflection.
 */
package ua.com.soltetec.driver.ui.filters;

import ua.com.soltetec.driver.core.services.FilterService;
import ua.com.soltetec.driver.core.services.DriverOrderService;

public abstract class FiltersActivityInjector {

    public static void injectFiltersService(FiltersActivity instance, FilterService service) {
        instance.visibilityService = service;
    }

    public static void injectStateService(FiltersActivity instance, DriverOrderService service) {
        instance.stateService = service;
    }
}

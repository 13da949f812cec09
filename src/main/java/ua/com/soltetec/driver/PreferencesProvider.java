/*
 * Supplies IPreferences made by DriverFactory from an Android Context, following the same pattern
 * as ContextServiceProvider: get() reads the Context from its provider and delegates to the static
 * providePreferences.
 */
package ua.com.soltetec.driver;

import android.content.Context;

import ua.com.soltetec.driver.core.services.IPreferences;

public final class PreferencesProvider implements javax.inject.Provider {
    private final DriverFactory component;
    private final javax.inject.Provider contextProvider;

    public PreferencesProvider(DriverFactory component, javax.inject.Provider contextProvider) {
        this.component = component;
        this.contextProvider = contextProvider;
    }

    public static PreferencesProvider create(DriverFactory component, javax.inject.Provider contextProvider) {
        return new PreferencesProvider(component, contextProvider);
    }

    public static IPreferences providePreferences(DriverFactory factory, Context context) {
        return (IPreferences) app.di2.Preconditions.checkProvidesNotNull(factory.providePreferences(context));
    }

    @Override  // javax.inject.Provider
    public IPreferences get() {
        // No result is kept between calls, so every get() reaches the context provider and
        // DriverFactory.providePreferences again.
        return PreferencesProvider.providePreferences(this.component, (Context)this.contextProvider.get());
    }
}

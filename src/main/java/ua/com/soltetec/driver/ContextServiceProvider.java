/*
 * Supplies an InAppReviewHelper built by DriverFactory from an Android Context. get() pulls the
 * Context from the stored provider and passes it to the static provideContextService, which can
 * also be called directly with a Context already in hand.
 */
package ua.com.soltetec.driver;

import android.content.Context;

import app.rating.InAppReviewHelper;

public final class ContextServiceProvider implements javax.inject.Provider {
    private final DriverFactory component;
    private final javax.inject.Provider contextProvider;

    public ContextServiceProvider(DriverFactory component, javax.inject.Provider contextProvider) {
        this.component = component;
        this.contextProvider = contextProvider;
    }

    public static ContextServiceProvider create(DriverFactory component, javax.inject.Provider contextProvider) {
        return new ContextServiceProvider(component, contextProvider);
    }

    public static InAppReviewHelper provideContextService(DriverFactory factory, Context context) {
        return (InAppReviewHelper) app.di2.Preconditions.checkProvidesNotNull(factory.provideInAppReviewHelper(context));
    }

    @Override  // javax.inject.Provider
    public InAppReviewHelper get() {
        // The raw provider returns Object, so this cast throws ClassCastException if the provider
        // yields anything but a Context. Each call asks the provider and the module again.
        return ContextServiceProvider.provideContextService(this.component, (Context)this.contextProvider.get());
    }
}

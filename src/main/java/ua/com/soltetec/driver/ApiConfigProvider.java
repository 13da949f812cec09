/*
 * Supplies an AdIdProvider built by DriverFactory.provideAdIdProvider from an Android Context.
 * get() pulls the Context from its provider on each call and routes it through the static
 * provideApiConfig, which callers can also use directly.
 */
package ua.com.soltetec.driver;

import android.content.Context;

import ua.com.soltetec.driver.core.api.AdIdProvider;

public final class ApiConfigProvider implements javax.inject.Provider {
  private final DriverFactory component;

  private final javax.inject.Provider contextProvider;

  public ApiConfigProvider(DriverFactory component, javax.inject.Provider contextProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
  }

  public static ApiConfigProvider create(DriverFactory component, javax.inject.Provider contextProvider) {
    return new ApiConfigProvider(component, contextProvider);
  }

  public static AdIdProvider provideApiConfig(DriverFactory instance, Context context) {
    return (AdIdProvider) app.di2.Preconditions.checkProvidesNotNull(instance.provideAdIdProvider(context));
  }

  @Override
  public AdIdProvider get() {
    // Throws ClassCastException if contextProvider yields something other than a Context.
    return provideApiConfig(component, (Context) contextProvider.get());
  }
}

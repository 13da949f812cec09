package ua.com.soltetec.driver;

import android.content.Context;

import ua.com.soltetec.driver.core.api.AdIdProvider;

/**
 * Yields an AdIdProvider, built by the factory from a Context.
 */
public final class ApiConfigProvider implements Y5.a_2 {
  private final DriverFactory component;

  private final Y5.a_2 contextProvider;

  public ApiConfigProvider(DriverFactory component, Y5.a_2 contextProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
  }

  /**
   * The static counterpart of the constructor.
   */
  public static ApiConfigProvider create(DriverFactory component, Y5.a_2 contextProvider) {
    return new ApiConfigProvider(component, contextProvider);
  }

  public static AdIdProvider provideApiConfig(DriverFactory instance, Context context) {
    return (AdIdProvider) r5.b_2.c(instance.provideAdIdProvider(context));
  }

  /**
   * Resolves the context on each call, so the result reflects whatever the context provider
   * returns at that moment.
   */
  @Override
  public AdIdProvider get() {
    return provideApiConfig(component, (Context) contextProvider.get());
  }
}

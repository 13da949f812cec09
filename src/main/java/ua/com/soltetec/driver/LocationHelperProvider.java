/*
 * Supplies a ColorMap built by DriverFactory.provideColorMap from an Android Context. get() pulls
 * the Context from its provider on each call and routes it through the static
 * provideLocationHelper; the result passes through checkProvidesNotNull and is not cached.
 */
package ua.com.soltetec.driver;

import android.content.Context;

import ua.com.soltetec.driver.utils.ColorMap;

public final class LocationHelperProvider implements javax.inject.Provider {
  private final DriverFactory component;

  private final javax.inject.Provider contextProvider;

  public LocationHelperProvider(DriverFactory component, javax.inject.Provider contextProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
  }

  public static LocationHelperProvider create(DriverFactory component,
      javax.inject.Provider contextProvider) {
    return new LocationHelperProvider(component, contextProvider);
  }

  public static ColorMap provideLocationHelper(DriverFactory instance, Context context) {
    return (ColorMap) app.di2.Preconditions.checkProvidesNotNull(instance.provideColorMap(context));
  }

  @Override
  public ColorMap get() {
    // Throws ClassCastException if contextProvider yields something other than a Context.
    return provideLocationHelper(component, (Context) contextProvider.get());
  }
}

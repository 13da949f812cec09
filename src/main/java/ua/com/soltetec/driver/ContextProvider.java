/*
 * Supplies the Android Context held by the component, read through DriverFactory.getContext on
 * every get() call and passed through checkProvidesNotNull; the static provideContext gives the
 * same result to direct callers.
 */
package ua.com.soltetec.driver;

import android.content.Context;

public final class ContextProvider implements javax.inject.Provider {
  private final DriverFactory component;

  public ContextProvider(DriverFactory component) {
    this.component = component;
  }

  public static ContextProvider create(DriverFactory component) {
    return new ContextProvider(component);
  }

  public static Context provideContext(DriverFactory instance) {
    return (Context) app.di2.Preconditions.checkProvidesNotNull(instance.getContext());
  }

  @Override
  public Context get() {
    return provideContext(component);
  }
}

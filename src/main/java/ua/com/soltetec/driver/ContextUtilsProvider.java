/*
 * Yields a WordReplacer built by DriverFactory.provideWordReplacer from the Context that get()
 * takes from the injected provider, passing the result through Preconditions.checkProvidesNotNull
 * and casting it.
 */
package ua.com.soltetec.driver;

import android.content.Context;

import app.di2.Preconditions;
import javax.inject.Provider;
import ua.com.soltetec.driver.utils.WordReplacer;

public final class ContextUtilsProvider implements Provider {

  private final DriverFactory component;

  private final Provider contextProvider;

  public ContextUtilsProvider(DriverFactory component, Provider contextProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
  }

  public static ContextUtilsProvider create(DriverFactory component,
      Provider contextProvider) {
    return new ContextUtilsProvider(component, contextProvider);
  }

  public static WordReplacer provideContextUtils(DriverFactory component, Context context) {
    return (WordReplacer) Preconditions.checkProvidesNotNull(component.provideWordReplacer(context));
  }

  @Override
  public WordReplacer get() {
    // No instance is stored, so each get() asks the module for a WordReplacer again.
    return provideContextUtils(component, (Context) contextProvider.get());
  }
}

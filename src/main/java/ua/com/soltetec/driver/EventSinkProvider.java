/*
 * Supplies a StatusNotifier whenever get() is called. It reads an IBroadcast, an ILocationAware
 * and a Context from three injected providers and passes them, in that order, to
 * DriverFactory.provideStatusNotifier. The result goes through Preconditions.checkProvidesNotNull
 * and is cast. The static create and provideEventSink let callers use either a ready instance or
 * explicit arguments.
 */
package ua.com.soltetec.driver;

import android.content.Context;

import app.di2.Preconditions;
import javax.inject.Provider;
import notifier.StatusNotifier;
import ua.com.soltetec.driver.core.services.IBroadcast;
import ua.com.soltetec.driver.core.services.ILocationAware;

public final class EventSinkProvider implements Provider {

  private final DriverFactory component;

  private final Provider iBroadcastProvider;

  private final Provider iLocationAwareProvider;

  private final Provider contextProvider;

  public EventSinkProvider(
      DriverFactory component,
      Provider iBroadcastProvider,
      Provider iLocationAwareProvider,
      Provider contextProvider) {
    this.component = component;
    this.iBroadcastProvider = iBroadcastProvider;
    this.iLocationAwareProvider = iLocationAwareProvider;
    this.contextProvider = contextProvider;
  }

  public static EventSinkProvider create(
      DriverFactory component,
      Provider iBroadcastProvider,
      Provider iLocationAwareProvider,
      Provider contextProvider) {
    return new EventSinkProvider(
        component, iBroadcastProvider, iLocationAwareProvider, contextProvider);
  }

  public static StatusNotifier provideEventSink(
      DriverFactory component,
      IBroadcast broadcast,
      ILocationAware iLocationAware,
      Context context) {
    return (StatusNotifier) Preconditions.checkProvidesNotNull(
        component.provideStatusNotifier(broadcast, iLocationAware, context));
  }

  @Override
  public StatusNotifier get() {
    // Each call asks all three providers again, and a provider that returns the wrong type fails
    // with ClassCastException at its cast.
    return provideEventSink(
        component,
        (IBroadcast) iBroadcastProvider.get(),
        (ILocationAware) iLocationAwareProvider.get(),
        (Context) contextProvider.get());
  }
}

/*
 * Supplies a ListDataSource built by DriverFactory.provideListDataSource from the API sender, the
 * broadcast service and the profile service. get() fetches those three from upstream providers, in
 * that order, and routes them through the static provideTask, which callers can also invoke with
 * ready objects. No instance is kept, so each get() repeats the lookups and the factory call.
 */
package ua.com.soltetec.driver;

import ua.com.soltetec.driver.core.api.ApiSender;
import ua.com.soltetec.driver.core.services.IBroadcast;
import ua.com.soltetec.driver.core.services.ListDataSource;
import ua.com.soltetec.driver.core.services.ProfileService;

public final class TaskProvider implements javax.inject.Provider {
  private final DriverFactory component;

  private final javax.inject.Provider apiProvider;

  private final javax.inject.Provider broadcastProvider;

  /**
   * get() casts its value to ProfileService, so it must yield a ProfileService or get() throws
   * ClassCastException.
   */
  private final javax.inject.Provider userProvider;

  public TaskProvider(DriverFactory component, javax.inject.Provider apiProvider,
      javax.inject.Provider broadcastProvider, javax.inject.Provider userProvider) {
    this.component = component;
    this.apiProvider = apiProvider;
    this.broadcastProvider = broadcastProvider;
    this.userProvider = userProvider;
  }

  public static TaskProvider create(DriverFactory component, javax.inject.Provider apiProvider,
      javax.inject.Provider broadcastProvider, javax.inject.Provider userProvider) {
    return new TaskProvider(component, apiProvider, broadcastProvider, userProvider);
  }

  public static ListDataSource provideTask(DriverFactory instance, ApiSender apiSender,
      IBroadcast iBroadcast, ProfileService profileService) {
    return (ListDataSource) app.di2.Preconditions.checkProvidesNotNull(instance.provideListDataSource(apiSender, iBroadcast, profileService));
  }

  @Override
  public ListDataSource get() {
    return provideTask(component, (ApiSender) apiProvider.get(), (IBroadcast) broadcastProvider.get(),
        (ProfileService) userProvider.get());
  }
}

/*
 * Turns the module's token store method into a Provider<TokenStore>. Each get() takes an ApiSender
 * and an IPreferences from their providers, then asks DriverFactory to build the store.
 * DriverFactory builds a new PushTokenManager on every call, so each get() returns a new store.
 */
package ua.com.soltetec.driver;

import app.di2.Preconditions;
import javax.inject.Provider;
import pushtoken.TokenStore;
import ua.com.soltetec.driver.core.api.ApiSender;
import ua.com.soltetec.driver.core.services.IPreferences;

public final class DataSourceProviderFactory implements Provider<TokenStore> {
  private final DriverFactory module;

  private final Provider<ApiSender> apiServiceProvider;

  private final Provider<IPreferences> storageProvider;

  public DataSourceProviderFactory(DriverFactory module,
      Provider<ApiSender> apiServiceProvider, Provider<IPreferences> storageProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public TokenStore get() {
    // The two dependency providers are read here, when get() runs, and not when the factory is
    // constructed.
    return provideTokenStore(module, apiServiceProvider.get(), storageProvider.get());
  }

  /**
   * Does the same as the constructor and keeps the same three references.
   */
  public static DataSourceProviderFactory create(DriverFactory module,
      Provider<ApiSender> apiServiceProvider, Provider<IPreferences> storageProvider) {
    return new DataSourceProviderFactory(module, apiServiceProvider, storageProvider);
  }

  public static TokenStore provideTokenStore(DriverFactory instance, ApiSender apiService,
      IPreferences storage) {
    // provideTokenStore returns the TokenStore; checkProvidesNotNull rejects a null result from the
    // module.
    return Preconditions.checkProvidesNotNull(instance.provideTokenStore(apiService, storage));
  }
}

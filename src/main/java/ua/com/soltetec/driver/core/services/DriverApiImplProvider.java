/*
 * Builds DriverApiImpl instances for injection from two raw Providers, one supplying the ApiSender
 * and one the IBroadcast.
 */
package ua.com.soltetec.driver.core.services;

import javax.inject.Provider;

import ua.com.soltetec.driver.core.api.ApiSender;

public final class DriverApiImplProvider implements Provider {
    private final Provider apiSenderProvider;

    private final Provider broadcastProvider;

    public DriverApiImplProvider(Provider apiSenderProvider, Provider broadcastProvider) {
        this.apiSenderProvider = apiSenderProvider;
        this.broadcastProvider = broadcastProvider;
    }

    public static DriverApiImplProvider of(Provider apiSenderProvider, Provider broadcastProvider) {
        return new DriverApiImplProvider(apiSenderProvider, broadcastProvider);
    }

    public static DriverApiImpl create(ApiSender apiClient, IBroadcast broadcast) {
        return new DriverApiImpl(apiClient, broadcast);
    }

    @Override
    public DriverApiImpl get() {
        // Each call fetches both dependencies and builds a new DriverApiImpl, which registers
        // itself with the broadcast. The casts throw ClassCastException if a provider supplies the
        // wrong type.
        return create((ApiSender) this.apiSenderProvider.get(), (IBroadcast) this.broadcastProvider.get());
    }
}

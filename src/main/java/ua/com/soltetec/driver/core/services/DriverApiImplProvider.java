package ua.com.soltetec.driver.core.services;

import Y5.a_2;

import ua.com.soltetec.driver.core.api.ApiSender;

/**
 * Provider that builds a new DriverApiImpl on every get(), taking its dependencies from the two
 * wrapped providers.
 */
public final class DriverApiImplProvider implements a_2 {
    private final a_2 apiSenderProvider;

    private final a_2 broadcastProvider;

    public DriverApiImplProvider(a_2 apiSenderProvider, a_2 broadcastProvider) {
        this.apiSenderProvider = apiSenderProvider;
        this.broadcastProvider = broadcastProvider;
    }

    public static DriverApiImplProvider of(a_2 apiSenderProvider, a_2 broadcastProvider) {
        return new DriverApiImplProvider(apiSenderProvider, broadcastProvider);
    }

    /**
     * Same package as DriverApiImpl, so it can call the package-private constructor.
     */
    public static DriverApiImpl create(ApiSender apiClient, IBroadcast broadcast) {
        return new DriverApiImpl(apiClient, broadcast);
    }

    @Override
    public DriverApiImpl get() {
        // Builds a new instance on each call, and each one registers itself with the broadcast.
        // Casts fail at runtime if the providers return other types.
        return create((ApiSender) this.apiSenderProvider.get(), (IBroadcast) this.broadcastProvider.get());
    }
}

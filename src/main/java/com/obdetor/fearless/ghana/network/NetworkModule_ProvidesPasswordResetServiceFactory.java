package com.obdetor.fearless.ghana.network;

import a.a.b_2;
import a.a.c_2;

import d.n;

import javax.a.a_2;

/**
 * retrofitProvider is queried on every get(). This factory itself caches nothing.
 */
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class NetworkModule_ProvidesPasswordResetServiceFactory implements b_2<PasswordResetService> {
    private final a_2<n> retrofitProvider;

    public NetworkModule_ProvidesPasswordResetServiceFactory(a_2<n> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public PasswordResetService get() {
        return c_2.a(NetworkModule.providesPasswordResetService(retrofitProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static b_2<PasswordResetService> create(a_2<n> retrofitProvider) {
        return new NetworkModule_ProvidesPasswordResetServiceFactory(retrofitProvider);
    }

    // Bypasses the provider and uses the instance given.
    public static PasswordResetService proxyProvidesPasswordResetService(n retrofit) {
        return NetworkModule.providesPasswordResetService(retrofit);
    }
}

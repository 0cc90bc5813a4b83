/*
 * Dagger factory that creates the password reset service. Each get takes a Retrofit from the
 * injected provider and passes it to NetworkModule.
 */
package com.obdetor.fearless.ghana.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class NetworkModule_ProvidesPasswordResetServiceFactory implements Factory<PasswordResetService> {
    // Read on every get, so each call may see a different Retrofit if the provider hands out new
    // ones.
    private final Provider<Retrofit> retrofitProvider;

    public NetworkModule_ProvidesPasswordResetServiceFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public PasswordResetService get() {
        // A null service fails with NullPointerException carrying this message. The static proxy
        // method calls the module with no such check.
        return Preconditions.checkNotNull(NetworkModule.providesPasswordResetService(retrofitProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PasswordResetService> create(Provider<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvidesPasswordResetServiceFactory(retrofitProvider);
    }

    public static PasswordResetService proxyProvidesPasswordResetService(Retrofit retrofit) {
        return NetworkModule.providesPasswordResetService(retrofit);
    }
}

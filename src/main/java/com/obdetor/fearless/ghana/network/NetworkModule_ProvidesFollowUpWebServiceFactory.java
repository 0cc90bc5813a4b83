/*
 * Dagger factory that turns a Retrofit from the injected provider into a FollowUpWebService
 * through NetworkModule. Each get creates a new service proxy from whatever Retrofit the provider
 * returns at that moment.
 */
package com.obdetor.fearless.ghana.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.obdetor.fearless.ghana.followUp.FollowUpWebService;

import retrofit2.Retrofit;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class NetworkModule_ProvidesFollowUpWebServiceFactory implements Factory<FollowUpWebService> {
    private final Provider<Retrofit> retrofitProvider;

    public NetworkModule_ProvidesFollowUpWebServiceFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public FollowUpWebService get() {
        // Rejects a null result with NullPointerException and this message. The static proxy
        // method below calls the module without the check.
        return Preconditions.checkNotNull(NetworkModule.providesFollowUpWebService(retrofitProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<FollowUpWebService> create(Provider<Retrofit> retrofitProvider) {
        // Builds a new factory on every call, since each one keeps its own provider.
        return new NetworkModule_ProvidesFollowUpWebServiceFactory(retrofitProvider);
    }

    public static FollowUpWebService proxyProvidesFollowUpWebService(Retrofit retrofit) {
        return NetworkModule.providesFollowUpWebService(retrofit);
    }
}

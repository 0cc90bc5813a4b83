/*
 * Dagger factory that builds the purchase web service from a Retrofit supplied by the injected
 * provider.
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
public final class NetworkModule_ProvidePurchaseWebServiceFactory implements Factory<PurchaseWebService> {
    // Queried on every get, so whether Retrofit instances are shared depends on the provider
    // passed in, not on this class.
    private final Provider<Retrofit> retrofitProvider;

    public NetworkModule_ProvidePurchaseWebServiceFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public PurchaseWebService get() {
        // A null service from the module raises NullPointerException with this message. The static
        // proxy method below calls the module without that check.
        return Preconditions.checkNotNull(NetworkModule.providePurchaseWebService(retrofitProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    // Unlike the stateless factories, this returns a new instance on every call, because each
    // factory holds its own provider.
    public static Factory<PurchaseWebService> create(Provider<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvidePurchaseWebServiceFactory(retrofitProvider);
    }

    public static PurchaseWebService proxyProvidePurchaseWebService(Retrofit retrofit) {
        return NetworkModule.providePurchaseWebService(retrofit);
    }
}

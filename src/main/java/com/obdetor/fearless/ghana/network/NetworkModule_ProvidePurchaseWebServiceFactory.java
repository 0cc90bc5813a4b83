package com.obdetor.fearless.ghana.network;

import a.a.b_2;
import a.a.c_2;

import d.n;

import javax.a.a_2;

/**
 * retrofitProvider is asked on every get(). Whether the same instance is reused depends on the
 * provider passed in.
 */
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class NetworkModule_ProvidePurchaseWebServiceFactory implements b_2<PurchaseWebService> {
    private final a_2<n> retrofitProvider;

    public NetworkModule_ProvidePurchaseWebServiceFactory(a_2<n> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public PurchaseWebService get() {
        return c_2.a(NetworkModule.providePurchaseWebService(retrofitProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static b_2<PurchaseWebService> create(a_2<n> retrofitProvider) {
        return new NetworkModule_ProvidePurchaseWebServiceFactory(retrofitProvider);
    }

    // Uses the given instance directly and skips the provider.
    public static PurchaseWebService proxyProvidePurchaseWebService(n retrofit) {
        return NetworkModule.providePurchaseWebService(retrofit);
    }
}

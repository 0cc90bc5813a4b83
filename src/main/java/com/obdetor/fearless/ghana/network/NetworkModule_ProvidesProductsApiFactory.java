package com.obdetor.fearless.ghana.network;

import a.a.b_2;
import a.a.c_2;

import com.obdetor.fearless.ghana.product.ProductsApi;

import d.n;

import javax.a.a_2;

/**
 * retrofitProvider is asked on each get(). Reuse depends on the provider handed to create().
 */
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class NetworkModule_ProvidesProductsApiFactory implements b_2<ProductsApi> {
    private final a_2<n> retrofitProvider;

    public NetworkModule_ProvidesProductsApiFactory(a_2<n> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public ProductsApi get() {
        return c_2.a(NetworkModule.providesProductsApi(retrofitProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static b_2<ProductsApi> create(a_2<n> retrofitProvider) {
        return new NetworkModule_ProvidesProductsApiFactory(retrofitProvider);
    }

    // Uses the supplied instance directly, without the provider.
    public static ProductsApi proxyProvidesProductsApi(n retrofit) {
        return NetworkModule.providesProductsApi(retrofit);
    }
}

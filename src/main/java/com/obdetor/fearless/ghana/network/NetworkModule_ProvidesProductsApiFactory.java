/*
 * Dagger factory for ProductsApi. Each get builds the API from the Retrofit that the injected
 * provider currently returns.
 */
package com.obdetor.fearless.ghana.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.obdetor.fearless.ghana.product.ProductsApi;

import retrofit2.Retrofit;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class NetworkModule_ProvidesProductsApiFactory implements Factory<ProductsApi> {
    private final Provider<Retrofit> retrofitProvider;

    public NetworkModule_ProvidesProductsApiFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public ProductsApi get() {
        // Throws NullPointerException with this message if the module returns null.
        // proxyProvidesProductsApi skips the check.
        return Preconditions.checkNotNull(NetworkModule.providesProductsApi(retrofitProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ProductsApi> create(Provider<Retrofit> retrofitProvider) {
        // Each call builds a new factory around the given provider; nothing is cached here.
        return new NetworkModule_ProvidesProductsApiFactory(retrofitProvider);
    }

    public static ProductsApi proxyProvidesProductsApi(Retrofit retrofit) {
        return NetworkModule.providesProductsApi(retrofit);
    }
}

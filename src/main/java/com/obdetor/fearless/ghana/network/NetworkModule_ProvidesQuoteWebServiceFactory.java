/*
 * Dagger factory for the quote web service. Each get takes a Retrofit from the injected provider
 * and lets NetworkModule create the service from it.
 */
package com.obdetor.fearless.ghana.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.obdetor.fearless.ghana.training.quotes.QuoteWebService;

import retrofit2.Retrofit;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class NetworkModule_ProvidesQuoteWebServiceFactory implements Factory<QuoteWebService> {
    // Asked on every get, so whether services share one Retrofit and HTTP client depends on this
    // provider.
    private final Provider<Retrofit> retrofitProvider;

    public NetworkModule_ProvidesQuoteWebServiceFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public QuoteWebService get() {
        // A null result from the module raises NullPointerException with this message.
        // proxyProvidesQuoteWebService calls the module directly without the check.
        return Preconditions.checkNotNull(NetworkModule.providesQuoteWebService(retrofitProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<QuoteWebService> create(Provider<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvidesQuoteWebServiceFactory(retrofitProvider);
    }

    public static QuoteWebService proxyProvidesQuoteWebService(Retrofit retrofit) {
        return NetworkModule.providesQuoteWebService(retrofit);
    }
}

package com.obdetor.fearless.ghana.network;

import a.a.b_2;
import a.a.c_2;

import com.obdetor.fearless.ghana.training.quotes.QuoteWebService;

import d.n;

import javax.a.a_2;

/**
 * Each get() asks retrofitProvider again and calls providesQuoteWebService. This factory keeps no
 * result between calls.
 */
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class NetworkModule_ProvidesQuoteWebServiceFactory implements b_2<QuoteWebService> {
    private final a_2<n> retrofitProvider;

    public NetworkModule_ProvidesQuoteWebServiceFactory(a_2<n> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public QuoteWebService get() {
        return c_2.a(NetworkModule.providesQuoteWebService(retrofitProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static b_2<QuoteWebService> create(a_2<n> retrofitProvider) {
        return new NetworkModule_ProvidesQuoteWebServiceFactory(retrofitProvider);
    }

    // Takes the instance directly, skipping retrofitProvider.
    public static QuoteWebService proxyProvidesQuoteWebService(n retrofit) {
        return NetworkModule.providesQuoteWebService(retrofit);
    }
}

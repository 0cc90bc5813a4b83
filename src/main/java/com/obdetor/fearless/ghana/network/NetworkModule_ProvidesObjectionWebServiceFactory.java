package com.obdetor.fearless.ghana.network;

import a.a.b_2;
import a.a.c_2;

import com.obdetor.fearless.ghana.training.objections.ObjectionWebService;

import d.n;

import javax.a.a_2;

/**
 * Each get() asks retrofitProvider again and calls providesObjectionWebService. Any sharing comes
 * from the provider passed to the constructor.
 */
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class NetworkModule_ProvidesObjectionWebServiceFactory implements b_2<ObjectionWebService> {
    private final a_2<n> retrofitProvider;

    public NetworkModule_ProvidesObjectionWebServiceFactory(a_2<n> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public ObjectionWebService get() {
        return c_2.a(NetworkModule.providesObjectionWebService(retrofitProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static b_2<ObjectionWebService> create(a_2<n> retrofitProvider) {
        return new NetworkModule_ProvidesObjectionWebServiceFactory(retrofitProvider);
    }

    // Uses the given instance directly instead of retrofitProvider.
    public static ObjectionWebService proxyProvidesObjectionWebService(n retrofit) {
        return NetworkModule.providesObjectionWebService(retrofit);
    }
}

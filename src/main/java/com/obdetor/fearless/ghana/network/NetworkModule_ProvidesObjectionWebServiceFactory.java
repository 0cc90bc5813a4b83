/*
 * Dagger factory for the objection web service. Each get asks the injected provider for a Retrofit
 * and lets NetworkModule create the service interface from it.
 */
package com.obdetor.fearless.ghana.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.obdetor.fearless.ghana.training.objections.ObjectionWebService;

import retrofit2.Retrofit;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class NetworkModule_ProvidesObjectionWebServiceFactory implements Factory<ObjectionWebService> {
    // The only state this factory has. How Retrofit instances are shared between services depends
    // on this provider, not on this class.
    private final Provider<Retrofit> retrofitProvider;

    public NetworkModule_ProvidesObjectionWebServiceFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public ObjectionWebService get() {
        // Fails with NullPointerException and this message if the module returns null.
        // proxyProvidesObjectionWebService bypasses that check.
        return Preconditions.checkNotNull(NetworkModule.providesObjectionWebService(retrofitProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ObjectionWebService> create(Provider<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvidesObjectionWebServiceFactory(retrofitProvider);
    }

    public static ObjectionWebService proxyProvidesObjectionWebService(Retrofit retrofit) {
        return NetworkModule.providesObjectionWebService(retrofit);
    }
}

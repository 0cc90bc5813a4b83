/*
 * Dagger factory for provideRetrofit. Each get takes a Gson from the provider and builds a new
 * Retrofit with its own OkHttp client, because the module builds one on every call.
 */
package com.obdetor.fearless.ghana.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.google.gson.Gson;

import retrofit2.Retrofit;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
    private final Provider<Gson> gsonProvider;

    public NetworkModule_ProvideRetrofitFactory(Provider<Gson> gsonProvider) {
        this.gsonProvider = gsonProvider;
    }

    @Override
    public Retrofit get() {
        // A null Retrofit fails here with NullPointerException. proxyProvideRetrofit calls the
        // module directly without that check.
        return Preconditions.checkNotNull(NetworkModule.provideRetrofit(gsonProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Retrofit> create(Provider<Gson> gsonProvider) {
        return new NetworkModule_ProvideRetrofitFactory(gsonProvider);
    }

    public static Retrofit proxyProvideRetrofit(Gson gson) {
        return NetworkModule.provideRetrofit(gson);
    }
}

package com.obdetor.fearless.ghana.network;

import a.a.b_2;
import a.a.c_2;

import com.google.b.f;

import d.n;

import javax.a.a_2;

/**
 * get() asks gsonProvider each time and goes through provideRetrofit again. This factory keeps
 * nothing between calls.
 */
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class NetworkModule_ProvideRetrofitFactory implements b_2<n> {
    private final a_2<f> gsonProvider;

    public NetworkModule_ProvideRetrofitFactory(a_2<f> gsonProvider) {
        this.gsonProvider = gsonProvider;
    }

    @Override
    public n get() {
        return c_2.a(NetworkModule.provideRetrofit(gsonProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static b_2<n> create(a_2<f> gsonProvider) {
        return new NetworkModule_ProvideRetrofitFactory(gsonProvider);
    }

    // Takes the dependency directly, bypassing gsonProvider.
    public static n proxyProvideRetrofit(f gson) {
        return NetworkModule.provideRetrofit(gson);
    }
}

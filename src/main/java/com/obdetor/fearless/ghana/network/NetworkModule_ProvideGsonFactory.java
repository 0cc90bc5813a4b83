package com.obdetor.fearless.ghana.network;

import a.a.b_2;
import a.a.c_2;

import com.google.b.f;

/**
 * This factory holds no state, so create() always hands back the same INSTANCE.
 */
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class NetworkModule_ProvideGsonFactory implements b_2<f> {
    private static final b_2<f> INSTANCE = new NetworkModule_ProvideGsonFactory();

    // Every get() goes through provideGson again. Nothing is kept between calls.
    @Override
    public f get() {
        return c_2.a(
                NetworkModule.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static b_2<f> create() {
        return INSTANCE;
    }

    public static f proxyProvideGson() {
        return NetworkModule.provideGson();
    }
}

/*
 * Dagger factory for provideGson. Each get builds a new Gson and throws NullPointerException if
 * the module returns null. The factory holds no state, so create always returns the same instance,
 * and proxyProvideGson skips the null check.
 */
package com.obdetor.fearless.ghana.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.google.gson.Gson;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class NetworkModule_ProvideGsonFactory implements Factory<Gson> {
    private static final Factory<Gson> INSTANCE = new NetworkModule_ProvideGsonFactory();

    @Override
    public Gson get() {
        return Preconditions.checkNotNull(
                NetworkModule.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Gson> create() {
        return INSTANCE;
    }

    public static Gson proxyProvideGson() {
        return NetworkModule.provideGson();
    }
}

/*
 * Dagger factory for provideExecutor. get calls the module each time, so every call returns a new
 * single-thread executor, and a null result is rejected with NullPointerException. create always
 * hands out one shared instance because this factory holds no state. proxyProvideExecutor calls
 * the module without the null check.
 */
package com.obdetor.fearless.ghana.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class NetworkModule_ProvideExecutorFactory implements Factory<Executor> {
    private static final Factory<Executor> INSTANCE = new NetworkModule_ProvideExecutorFactory();

    @Override
    public Executor get() {
        return Preconditions.checkNotNull(
                NetworkModule.provideExecutor(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Executor> create() {
        return INSTANCE;
    }

    public static Executor proxyProvideExecutor() {
        return NetworkModule.provideExecutor();
    }
}

package com.obdetor.fearless.ghana.network;

import a.a.b_2;
import a.a.c_2;

import java.util.concurrent.Executor;

/**
 * This factory has no dependencies, so one shared INSTANCE serves every create() call.
 */
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class NetworkModule_ProvideExecutorFactory implements b_2<Executor> {
    private static final b_2<Executor> INSTANCE = new NetworkModule_ProvideExecutorFactory();

    // Each get() builds a new single-thread executor. Nothing is cached here.
    @Override
    public Executor get() {
        return c_2.a(
                NetworkModule.provideExecutor(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static b_2<Executor> create() {
        return INSTANCE;
    }

    public static Executor proxyProvideExecutor() {
        return NetworkModule.provideExecutor();
    }
}

package com.obdetor.fearless.ghana.network;

import a.a.b_2;
import a.a.c_2;

import com.obdetor.fearless.ghana.followUp.FollowUpWebService;

import d.n;

import javax.a.a_2;

/**
 * retrofitProvider is consulted on each get(). Reuse of the underlying instance is decided by
 * whoever supplies that provider.
 */
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class NetworkModule_ProvidesFollowUpWebServiceFactory implements b_2<FollowUpWebService> {
    private final a_2<n> retrofitProvider;

    public NetworkModule_ProvidesFollowUpWebServiceFactory(a_2<n> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public FollowUpWebService get() {
        return c_2.a(NetworkModule.providesFollowUpWebService(retrofitProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static b_2<FollowUpWebService> create(a_2<n> retrofitProvider) {
        return new NetworkModule_ProvidesFollowUpWebServiceFactory(retrofitProvider);
    }

    // Takes the instance directly, so no provider is involved.
    public static FollowUpWebService proxyProvidesFollowUpWebService(n retrofit) {
        return NetworkModule.providesFollowUpWebService(retrofit);
    }
}

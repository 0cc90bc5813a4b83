package com.obdetor.fearless.ghana.network;

import a.a.b_2;
import a.a.c_2;

import com.obdetor.fearless.ghana.salesFlow.verify.RemoteVerification;

import d.n;

import javax.a.a_2;

/**
 * Builds a RemoteVerification from the provider it is given. Nothing is cached here.
 */
public final class NetworkModule_ProvidesRemoteVerificationFactory implements b_2<RemoteVerification> {
  private final a_2<n> retrofitProvider;

  public NetworkModule_ProvidesRemoteVerificationFactory(a_2<n> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RemoteVerification get() {
    // Asks retrofitProvider on every call, then passes the result through c_2.a with the non-null
    // message.
    return c_2.a(NetworkModule.providesRemoteVerification(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<RemoteVerification> create(a_2<n> retrofitProvider) {
    return new NetworkModule_ProvidesRemoteVerificationFactory(retrofitProvider);
  }

  /** Proxies {@link NetworkModule#providesRemoteVerification(n)}. */
  public static RemoteVerification proxyProvidesRemoteVerification(n retrofit) {
    // Calls the module directly, without the c_2.a call that get() makes.
    return NetworkModule.providesRemoteVerification(retrofit);
  }
}

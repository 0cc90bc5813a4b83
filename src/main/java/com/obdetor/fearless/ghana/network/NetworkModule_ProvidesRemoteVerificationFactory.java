package com.obdetor.fearless.ghana.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.obdetor.fearless.ghana.salesFlow.verify.RemoteVerification;

import retrofit2.Retrofit;

import javax.inject.Provider;

/**
 * Builds a RemoteVerification from the provider it is given. Nothing is cached here.
 */
public final class NetworkModule_ProvidesRemoteVerificationFactory implements Factory<RemoteVerification> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidesRemoteVerificationFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RemoteVerification get() {
    // Asks retrofitProvider on every call, then passes the result through Preconditions.checkNotNull with the non-null
    // message.
    return Preconditions.checkNotNull(NetworkModule.providesRemoteVerification(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RemoteVerification> create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidesRemoteVerificationFactory(retrofitProvider);
  }

  /** Proxies {@link NetworkModule#providesRemoteVerification(Retrofit)}. */
  public static RemoteVerification proxyProvidesRemoteVerification(Retrofit retrofit) {
    // Calls the module directly, without the Preconditions.checkNotNull call that get() makes.
    return NetworkModule.providesRemoteVerification(retrofit);
  }
}

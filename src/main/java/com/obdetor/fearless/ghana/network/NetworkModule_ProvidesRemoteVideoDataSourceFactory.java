package com.obdetor.fearless.ghana.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.obdetor.fearless.ghana.training.videos.RemoteVideoDataSource;

import retrofit2.Retrofit;

import javax.inject.Provider;

/**
 * Builds a RemoteVideoDataSource from the provider it is given. Nothing is cached here.
 */
public final class NetworkModule_ProvidesRemoteVideoDataSourceFactory implements Factory<RemoteVideoDataSource> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidesRemoteVideoDataSourceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RemoteVideoDataSource get() {
    // Asks retrofitProvider on every call, then passes the result through Preconditions.checkNotNull with the non-null
    // message.
    return Preconditions.checkNotNull(NetworkModule.providesRemoteVideoDataSource(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RemoteVideoDataSource> create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidesRemoteVideoDataSourceFactory(retrofitProvider);
  }

  /** Proxies {@link NetworkModule#providesRemoteVideoDataSource(Retrofit)}. */
  public static RemoteVideoDataSource proxyProvidesRemoteVideoDataSource(Retrofit retrofit) {
    // Calls the module directly, without the Preconditions.checkNotNull call that get() makes.
    return NetworkModule.providesRemoteVideoDataSource(retrofit);
  }
}

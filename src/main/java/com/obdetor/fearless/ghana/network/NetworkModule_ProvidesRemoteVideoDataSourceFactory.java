package com.obdetor.fearless.ghana.network;

import a.a.b_2;
import a.a.c_2;

import com.obdetor.fearless.ghana.training.videos.RemoteVideoDataSource;

import d.n;

import javax.a.a_2;

/**
 * Builds a RemoteVideoDataSource from the provider it is given. Nothing is cached here.
 */
public final class NetworkModule_ProvidesRemoteVideoDataSourceFactory implements b_2<RemoteVideoDataSource> {
  private final a_2<n> retrofitProvider;

  public NetworkModule_ProvidesRemoteVideoDataSourceFactory(a_2<n> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RemoteVideoDataSource get() {
    // Asks retrofitProvider on every call, then passes the result through c_2.a with the non-null
    // message.
    return c_2.a(NetworkModule.providesRemoteVideoDataSource(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<RemoteVideoDataSource> create(a_2<n> retrofitProvider) {
    return new NetworkModule_ProvidesRemoteVideoDataSourceFactory(retrofitProvider);
  }

  /** Proxies {@link NetworkModule#providesRemoteVideoDataSource(n)}. */
  public static RemoteVideoDataSource proxyProvidesRemoteVideoDataSource(n retrofit) {
    // Calls the module directly, without the c_2.a call that get() makes.
    return NetworkModule.providesRemoteVideoDataSource(retrofit);
  }
}

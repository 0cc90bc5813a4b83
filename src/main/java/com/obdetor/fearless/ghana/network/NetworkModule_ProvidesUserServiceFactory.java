package com.obdetor.fearless.ghana.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import javax.inject.Provider;

/**
 * Builds a UserService from the provider it is given. Nothing is cached here.
 */
public final class NetworkModule_ProvidesUserServiceFactory implements Factory<UserService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidesUserServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserService get() {
    // Asks retrofitProvider on every call, then checks the result with Preconditions.checkNotNull.
    return Preconditions.checkNotNull(NetworkModule.providesUserService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserService> create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidesUserServiceFactory(retrofitProvider);
  }

  /** Proxies {@link NetworkModule#providesUserService(Retrofit)}. */
  public static UserService proxyProvidesUserService(Retrofit retrofit) {
    // Calls the module directly and skips the Preconditions.checkNotNull check.
    return NetworkModule.providesUserService(retrofit);
  }
}

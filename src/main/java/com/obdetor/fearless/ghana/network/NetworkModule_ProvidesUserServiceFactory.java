package com.obdetor.fearless.ghana.network;

import a.a.b_2;
import a.a.c_2;

import d.n;

import javax.a.a_2;

/**
 * Builds a UserService from the provider it is given. Nothing is cached here.
 */
public final class NetworkModule_ProvidesUserServiceFactory implements b_2<UserService> {
  private final a_2<n> retrofitProvider;

  public NetworkModule_ProvidesUserServiceFactory(a_2<n> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserService get() {
    // Asks retrofitProvider on every call, then checks the result with c_2.a.
    return c_2.a(NetworkModule.providesUserService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<UserService> create(a_2<n> retrofitProvider) {
    return new NetworkModule_ProvidesUserServiceFactory(retrofitProvider);
  }

  /** Proxies {@link NetworkModule#providesUserService(n)}. */
  public static UserService proxyProvidesUserService(n retrofit) {
    // Calls the module directly and skips the c_2.a check.
    return NetworkModule.providesUserService(retrofit);
  }
}

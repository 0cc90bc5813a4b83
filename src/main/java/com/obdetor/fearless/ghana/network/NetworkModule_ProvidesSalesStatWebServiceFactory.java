package com.obdetor.fearless.ghana.network;

import a.a.b_2;
import a.a.c_2;

import com.obdetor.fearless.ghana.stats.ext.SalesStatWebService;

import d.n;

import javax.a.a_2;

/**
 * Builds a SalesStatWebService from the provider it is given. Nothing is cached here.
 */
public final class NetworkModule_ProvidesSalesStatWebServiceFactory implements b_2<SalesStatWebService> {
  private final a_2<n> retrofitProvider;

  public NetworkModule_ProvidesSalesStatWebServiceFactory(a_2<n> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SalesStatWebService get() {
    // Asks retrofitProvider on every call, then passes the result through c_2.a with the non-null
    // message.
    return c_2.a(NetworkModule.providesSalesStatWebService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<SalesStatWebService> create(a_2<n> retrofitProvider) {
    return new NetworkModule_ProvidesSalesStatWebServiceFactory(retrofitProvider);
  }

  /** Proxies {@link NetworkModule#providesSalesStatWebService(n)}. */
  public static SalesStatWebService proxyProvidesSalesStatWebService(n retrofit) {
    // Calls the module directly, without the c_2.a call that get() makes.
    return NetworkModule.providesSalesStatWebService(retrofit);
  }
}

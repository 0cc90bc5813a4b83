package com.obdetor.fearless.ghana.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.obdetor.fearless.ghana.stats.ext.SalesStatWebService;

import retrofit2.Retrofit;

import javax.inject.Provider;

/**
 * Builds a SalesStatWebService from the provider it is given. Nothing is cached here.
 */
public final class NetworkModule_ProvidesSalesStatWebServiceFactory implements Factory<SalesStatWebService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidesSalesStatWebServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SalesStatWebService get() {
    // Asks retrofitProvider on every call, then passes the result through Preconditions.checkNotNull with the non-null
    // message.
    return Preconditions.checkNotNull(NetworkModule.providesSalesStatWebService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SalesStatWebService> create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidesSalesStatWebServiceFactory(retrofitProvider);
  }

  /** Proxies {@link NetworkModule#providesSalesStatWebService(Retrofit)}. */
  public static SalesStatWebService proxyProvidesSalesStatWebService(Retrofit retrofit) {
    // Calls the module directly, without the Preconditions.checkNotNull call that get() makes.
    return NetworkModule.providesSalesStatWebService(retrofit);
  }
}

/*
 * Creates a RemoteProductsDataSource on each get() from the ProductsApi that the injected provider
 * supplies; create is a static shorthand for the constructor.
 */
package com.obdetor.fearless.ghana.product;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteProductsDataSource_Factory implements Factory<RemoteProductsDataSource> {
  private final Provider<ProductsApi> productsApiProvider;

  public RemoteProductsDataSource_Factory(Provider<ProductsApi> productsApiProvider) {
    this.productsApiProvider = productsApiProvider;
  }

  @Override
  public RemoteProductsDataSource get() {
    // Nothing is cached here; any sharing of the API instance comes from the provider.
    return new RemoteProductsDataSource(productsApiProvider.get());
  }

  public static Factory<RemoteProductsDataSource> create(Provider<ProductsApi> productsApiProvider) {
    return new RemoteProductsDataSource_Factory(productsApiProvider);
  }
}

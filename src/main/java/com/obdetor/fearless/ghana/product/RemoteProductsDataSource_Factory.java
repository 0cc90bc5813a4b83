package com.obdetor.fearless.ghana.product;

import a.a.b_2;

import javax.a.a_2;

/**
 * Creates a new RemoteProductsDataSource on each get(), reading the API from its provider every
 * time.
 */
public final class RemoteProductsDataSource_Factory implements b_2<RemoteProductsDataSource> {
  private final a_2<ProductsApi> productsApiProvider;

  public RemoteProductsDataSource_Factory(a_2<ProductsApi> productsApiProvider) {
    this.productsApiProvider = productsApiProvider;
  }

  @Override
  public RemoteProductsDataSource get() {
    return new RemoteProductsDataSource(productsApiProvider.get());
  }

  public static b_2<RemoteProductsDataSource> create(a_2<ProductsApi> productsApiProvider) {
    return new RemoteProductsDataSource_Factory(productsApiProvider);
  }
}

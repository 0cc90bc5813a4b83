/*
 * Dagger factory for ProductsSyncService: each get() call draws a ProductsRepository from the
 * provider and wraps it in a new service, and create() builds the factory from that provider.
 */
package com.obdetor.fearless.ghana.sync;

import dagger.internal.Factory;

import com.obdetor.fearless.ghana.product.ProductsRepository;

import javax.inject.Provider;

public final class ProductsSyncService_Factory implements Factory<ProductsSyncService> {
  private final Provider<ProductsRepository> repositoryProvider;

  public ProductsSyncService_Factory(Provider<ProductsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ProductsSyncService get() {
    return new ProductsSyncService(repositoryProvider.get());
  }

  public static Factory<ProductsSyncService> create(
      Provider<ProductsRepository> repositoryProvider) {
    return new ProductsSyncService_Factory(repositoryProvider);
  }
}

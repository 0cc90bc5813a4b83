package com.obdetor.fearless.ghana.sync;

import a.a.b_2;

import com.obdetor.fearless.ghana.product.ProductsRepository;

import javax.a.a_2;

/**
 * Builds a ProductsSyncService from a repository provider.
 */
public final class ProductsSyncService_Factory implements b_2<ProductsSyncService> {
  private final a_2<ProductsRepository> repositoryProvider;

  public ProductsSyncService_Factory(a_2<ProductsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Each call builds a new service around a fresh provider value.
   */
  @Override
  public ProductsSyncService get() {
    return new ProductsSyncService(repositoryProvider.get());
  }

  public static b_2<ProductsSyncService> create(
      a_2<ProductsRepository> repositoryProvider) {
    return new ProductsSyncService_Factory(repositoryProvider);
  }
}

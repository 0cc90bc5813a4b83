/*
 * Builds a LocalProductsDataSource for the Dagger graph from two providers. Each get() asks both
 * providers for a DAO and returns a new data source, so any sharing of DAOs depends on what the
 * providers return. The static create method does the same as calling the constructor.
 */
package com.obdetor.fearless.ghana.product;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalProductsDataSource_Factory implements Factory<LocalProductsDataSource> {
  private final Provider<ProductsDao> productsDaoProvider;

  private final Provider<ProductPackageDao> packageDaoProvider;

  public LocalProductsDataSource_Factory(
      Provider<ProductsDao> productsDaoProvider, Provider<ProductPackageDao> packageDaoProvider) {
    this.productsDaoProvider = productsDaoProvider;
    this.packageDaoProvider = packageDaoProvider;
  }

  @Override
  public LocalProductsDataSource get() {
    return new LocalProductsDataSource(productsDaoProvider.get(), packageDaoProvider.get());
  }

  public static Factory<LocalProductsDataSource> create(
      Provider<ProductsDao> productsDaoProvider, Provider<ProductPackageDao> packageDaoProvider) {
    return new LocalProductsDataSource_Factory(productsDaoProvider, packageDaoProvider);
  }
}

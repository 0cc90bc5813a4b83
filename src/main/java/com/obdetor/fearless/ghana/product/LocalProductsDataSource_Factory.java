package com.obdetor.fearless.ghana.product;

import a.a.b_2;

import javax.a.a_2;

/**
 * Builds a new LocalProductsDataSource on every get(), taking both DAOs from their providers at
 * that moment rather than at construction.
 */
public final class LocalProductsDataSource_Factory implements b_2<LocalProductsDataSource> {
  private final a_2<ProductsDao> productsDaoProvider;

  private final a_2<ProductPackageDao> packageDaoProvider;

  public LocalProductsDataSource_Factory(
      a_2<ProductsDao> productsDaoProvider, a_2<ProductPackageDao> packageDaoProvider) {
    this.productsDaoProvider = productsDaoProvider;
    this.packageDaoProvider = packageDaoProvider;
  }

  @Override
  public LocalProductsDataSource get() {
    return new LocalProductsDataSource(productsDaoProvider.get(), packageDaoProvider.get());
  }

  public static b_2<LocalProductsDataSource> create(
      a_2<ProductsDao> productsDaoProvider, a_2<ProductPackageDao> packageDaoProvider) {
    return new LocalProductsDataSource_Factory(productsDaoProvider, packageDaoProvider);
  }
}

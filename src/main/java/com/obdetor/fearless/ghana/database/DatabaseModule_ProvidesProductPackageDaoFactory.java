package com.obdetor.fearless.ghana.database;

import a.a.b_2;
import a.a.c_2;

import com.obdetor.fearless.ghana.product.ProductPackageDao;

/**
 * Supplies ProductPackageDao. The module is fixed at construction, and each get() fetches a fresh
 * result from it without caching.
 */
public final class DatabaseModule_ProvidesProductPackageDaoFactory implements b_2<ProductPackageDao> {
  private final DatabaseModule module;

  public DatabaseModule_ProvidesProductPackageDaoFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public ProductPackageDao get() {
    return c_2.a(module.providesProductPackageDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<ProductPackageDao> create(DatabaseModule module) {
    return new DatabaseModule_ProvidesProductPackageDaoFactory(module);
  }
}

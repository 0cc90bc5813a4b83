/*
 * Gives Dagger a way to obtain ProductsDao: the module captured at construction is asked on each
 * get(), so any reuse of the DAO is up to the module.
 */
package com.obdetor.fearless.ghana.database;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.obdetor.fearless.ghana.product.ProductsDao;

public final class DatabaseModule_ProvidesProductsDaoFactory implements Factory<ProductsDao> {
  private final DatabaseModule module;

  public DatabaseModule_ProvidesProductsDaoFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public ProductsDao get() {
    // Null is rejected with a NullPointerException.
    return Preconditions.checkNotNull(module.providesProductsDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProductsDao> create(DatabaseModule module) {
    return new DatabaseModule_ProvidesProductsDaoFactory(module);
  }
}

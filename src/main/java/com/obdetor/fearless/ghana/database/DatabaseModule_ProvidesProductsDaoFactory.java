package com.obdetor.fearless.ghana.database;

import a.a.b_2;
import a.a.c_2;

import com.obdetor.fearless.ghana.product.ProductsDao;

/**
 * get() delegates to providesProductsDao each time. A null from the module is the case the
 * attached message describes.
 */
public final class DatabaseModule_ProvidesProductsDaoFactory implements b_2<ProductsDao> {
  private final DatabaseModule module;

  public DatabaseModule_ProvidesProductsDaoFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public ProductsDao get() {
    return c_2.a(module.providesProductsDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<ProductsDao> create(DatabaseModule module) {
    return new DatabaseModule_ProvidesProductsDaoFactory(module);
  }
}

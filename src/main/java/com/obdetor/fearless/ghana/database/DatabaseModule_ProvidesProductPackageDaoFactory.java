/*
 * Adapts DatabaseModule to Dagger's Factory contract for ProductPackageDao; the held module is the
 * only state, and every get() forwards to it.
 */
package com.obdetor.fearless.ghana.database;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.obdetor.fearless.ghana.product.ProductPackageDao;

public final class DatabaseModule_ProvidesProductPackageDaoFactory implements Factory<ProductPackageDao> {
  private final DatabaseModule module;

  public DatabaseModule_ProvidesProductPackageDaoFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public ProductPackageDao get() {
    // checkNotNull returns the DAO unchanged when present and throws NullPointerException with
    // this text when the module gives null.
    return Preconditions.checkNotNull(module.providesProductPackageDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProductPackageDao> create(DatabaseModule module) {
    return new DatabaseModule_ProvidesProductPackageDaoFactory(module);
  }
}

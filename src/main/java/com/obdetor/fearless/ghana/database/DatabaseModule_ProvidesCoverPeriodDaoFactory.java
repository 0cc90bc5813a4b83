/*
 * Dagger factory that supplies CoverPeriodDao by calling the module's providesCoverPeriodDao on
 * each get.
 */
package com.obdetor.fearless.ghana.database;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class DatabaseModule_ProvidesCoverPeriodDaoFactory implements Factory<CoverPeriodDao> {
  private final DatabaseModule module;

  public DatabaseModule_ProvidesCoverPeriodDaoFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public CoverPeriodDao get() {
    // checkNotNull throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.providesCoverPeriodDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CoverPeriodDao> create(DatabaseModule module) {
    return new DatabaseModule_ProvidesCoverPeriodDaoFactory(module);
  }
}

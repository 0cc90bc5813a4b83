package com.obdetor.fearless.ghana.database;

import a.a.b_2;
import a.a.c_2;

/**
 * Supplies CoverPeriodDao by calling the module's providesCoverPeriodDao on every get(); nothing
 * is stored in this factory.
 */
@SuppressWarnings("unchecked")
public final class DatabaseModule_ProvidesCoverPeriodDaoFactory implements b_2<CoverPeriodDao> {
  private final DatabaseModule module;

  public DatabaseModule_ProvidesCoverPeriodDaoFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public CoverPeriodDao get() {
    return c_2.a(module.providesCoverPeriodDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<CoverPeriodDao> create(DatabaseModule module) {
    return new DatabaseModule_ProvidesCoverPeriodDaoFactory(module);
  }
}

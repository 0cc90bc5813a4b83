package com.obdetor.fearless.ghana.database;

import a.a.b_2;
import a.a.c_2;

import com.obdetor.fearless.ghana.stats.ext.SalesStatDao;

/**
 * Hands out SalesStatDao. The module instance is fixed at construction and consulted afresh on
 * every get().
 */
public final class DatabaseModule_ProvidesSalesStatDaoFactory implements b_2<SalesStatDao> {
  private final DatabaseModule module;

  public DatabaseModule_ProvidesSalesStatDaoFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public SalesStatDao get() {
    return c_2.a(module.providesSalesStatDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<SalesStatDao> create(DatabaseModule module) {
    return new DatabaseModule_ProvidesSalesStatDaoFactory(module);
  }
}

package com.obdetor.fearless.ghana.database;

import a.a.b_2;
import a.a.c_2;

/**
 * get() asks the module for a PurchaseLogDao on every call, and create() just wraps the
 * constructor.
 */
public final class DatabaseModule_ProvidesPurchaseLogDaoFactory implements b_2<PurchaseLogDao> {
  private final DatabaseModule module;

  public DatabaseModule_ProvidesPurchaseLogDaoFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public PurchaseLogDao get() {
    return c_2.a(module.providesPurchaseLogDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<PurchaseLogDao> create(DatabaseModule module) {
    return new DatabaseModule_ProvidesPurchaseLogDaoFactory(module);
  }
}

package com.obdetor.fearless.ghana.database;

import a.a.b_2;
import a.a.c_2;

/**
 * Supplies PurchaseDao. Each get() calls providesPurchaseDao anew and holds no result of its own.
 */
public final class DatabaseModule_ProvidesPurchaseDaoFactory implements b_2<PurchaseDao> {
  private final DatabaseModule module;

  public DatabaseModule_ProvidesPurchaseDaoFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public PurchaseDao get() {
    return c_2.a(module.providesPurchaseDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<PurchaseDao> create(DatabaseModule module) {
    return new DatabaseModule_ProvidesPurchaseDaoFactory(module);
  }
}

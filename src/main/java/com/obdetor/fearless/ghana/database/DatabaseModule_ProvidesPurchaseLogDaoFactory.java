/*
 * Dagger Factory for PurchaseLogDao; it stores only the module and delegates each get() to it, and
 * create() is equivalent to the constructor.
 */
package com.obdetor.fearless.ghana.database;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseModule_ProvidesPurchaseLogDaoFactory implements Factory<PurchaseLogDao> {
  private final DatabaseModule module;

  public DatabaseModule_ProvidesPurchaseLogDaoFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public PurchaseLogDao get() {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.providesPurchaseLogDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PurchaseLogDao> create(DatabaseModule module) {
    return new DatabaseModule_ProvidesPurchaseLogDaoFactory(module);
  }
}

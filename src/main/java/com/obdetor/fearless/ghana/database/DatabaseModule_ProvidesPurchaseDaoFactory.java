/*
 * Routes Dagger requests for a PurchaseDao to DatabaseModule, calling the module afresh on every
 * get().
 */
package com.obdetor.fearless.ghana.database;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseModule_ProvidesPurchaseDaoFactory implements Factory<PurchaseDao> {
  private final DatabaseModule module;

  public DatabaseModule_ProvidesPurchaseDaoFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public PurchaseDao get() {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.providesPurchaseDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PurchaseDao> create(DatabaseModule module) {
    return new DatabaseModule_ProvidesPurchaseDaoFactory(module);
  }
}

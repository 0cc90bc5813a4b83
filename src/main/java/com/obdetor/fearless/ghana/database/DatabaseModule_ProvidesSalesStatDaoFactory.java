/*
 * Provides SalesStatDao to Dagger by forwarding every get() to the DatabaseModule given at
 * construction; no DAO is stored in this class.
 */
package com.obdetor.fearless.ghana.database;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.obdetor.fearless.ghana.stats.ext.SalesStatDao;

public final class DatabaseModule_ProvidesSalesStatDaoFactory implements Factory<SalesStatDao> {
  private final DatabaseModule module;

  public DatabaseModule_ProvidesSalesStatDaoFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public SalesStatDao get() {
    // checkNotNull passes a real DAO through and throws on null.
    return Preconditions.checkNotNull(module.providesSalesStatDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SalesStatDao> create(DatabaseModule module) {
    return new DatabaseModule_ProvidesSalesStatDaoFactory(module);
  }
}

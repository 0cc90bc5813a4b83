/*
 * Serves SyncRecordDao requests from Dagger by calling the stored DatabaseModule each time get()
 * runs; create() just builds a new factory around the same module.
 */
package com.obdetor.fearless.ghana.database;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.obdetor.fearless.ghana.sync.SyncRecordDao;

public final class DatabaseModule_ProvidesSyncRecordDaoFactory implements Factory<SyncRecordDao> {
  private final DatabaseModule module;

  public DatabaseModule_ProvidesSyncRecordDaoFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public SyncRecordDao get() {
    // A null result is not passed on; it raises NullPointerException with this message.
    return Preconditions.checkNotNull(module.providesSyncRecordDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SyncRecordDao> create(DatabaseModule module) {
    return new DatabaseModule_ProvidesSyncRecordDaoFactory(module);
  }
}

package com.obdetor.fearless.ghana.database;

import a.a.b_2;
import a.a.c_2;

import com.obdetor.fearless.ghana.sync.SyncRecordDao;

/**
 * get() returns whatever providesSyncRecordDao gives on that call. This factory keeps no copy
 * between calls.
 */
public final class DatabaseModule_ProvidesSyncRecordDaoFactory implements b_2<SyncRecordDao> {
  private final DatabaseModule module;

  public DatabaseModule_ProvidesSyncRecordDaoFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public SyncRecordDao get() {
    return c_2.a(module.providesSyncRecordDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<SyncRecordDao> create(DatabaseModule module) {
    return new DatabaseModule_ProvidesSyncRecordDaoFactory(module);
  }
}

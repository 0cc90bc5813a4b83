package com.obdetor.fearless.ghana.database;

import a.a.b_2;
import a.a.c_2;

/**
 * Supplies the AppDatabase by asking the module on every get(); the factory keeps no copy of its
 * own.
 */
@SuppressWarnings("unchecked")
public final class DatabaseModule_ProvideAppDatabaseFactory implements b_2<AppDatabase> {
  private final DatabaseModule module;

  public DatabaseModule_ProvideAppDatabaseFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public AppDatabase get() {
    return c_2.a(module.provideAppDatabase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<AppDatabase> create(DatabaseModule module) {
    return new DatabaseModule_ProvideAppDatabaseFactory(module);
  }
}

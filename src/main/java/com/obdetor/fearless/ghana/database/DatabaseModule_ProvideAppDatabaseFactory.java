/*
 * Dagger factory that supplies the shared AppDatabase by asking its DatabaseModule on each get
 * call.
 */
package com.obdetor.fearless.ghana.database;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class DatabaseModule_ProvideAppDatabaseFactory implements Factory<AppDatabase> {
  private final DatabaseModule module;

  public DatabaseModule_ProvideAppDatabaseFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public AppDatabase get() {
    // checkNotNull throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.provideAppDatabase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppDatabase> create(DatabaseModule module) {
    return new DatabaseModule_ProvideAppDatabaseFactory(module);
  }
}

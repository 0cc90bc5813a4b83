/*
 * Dagger factory that supplies AccessTokenDao from the shared database by calling the module's
 * provider each time get runs.
 */
package com.obdetor.fearless.ghana.database;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.obdetor.fearless.ghana.auth.AccessTokenDao;

@SuppressWarnings("unchecked")
public final class DatabaseModule_ProvidesAccessTokenDaoFactory implements Factory<AccessTokenDao> {
  private final DatabaseModule module;

  public DatabaseModule_ProvidesAccessTokenDaoFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public AccessTokenDao get() {
    // checkNotNull throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.providesAccessTokenDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccessTokenDao> create(DatabaseModule module) {
    return new DatabaseModule_ProvidesAccessTokenDaoFactory(module);
  }
}

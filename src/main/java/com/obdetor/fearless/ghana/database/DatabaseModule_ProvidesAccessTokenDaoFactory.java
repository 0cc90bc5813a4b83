package com.obdetor.fearless.ghana.database;

import a.a.b_2;
import a.a.c_2;

import com.obdetor.fearless.ghana.auth.AccessTokenDao;

/**
 * Supplies AccessTokenDao by calling the module's providesAccessTokenDao on every get(); this
 * factory holds no DAO itself.
 */
@SuppressWarnings("unchecked")
public final class DatabaseModule_ProvidesAccessTokenDaoFactory implements b_2<AccessTokenDao> {
  private final DatabaseModule module;

  public DatabaseModule_ProvidesAccessTokenDaoFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public AccessTokenDao get() {
    return c_2.a(module.providesAccessTokenDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<AccessTokenDao> create(DatabaseModule module) {
    return new DatabaseModule_ProvidesAccessTokenDaoFactory(module);
  }
}

/*
 * Dagger Factory that obtains UserDao from DatabaseModule, asking the module on every get()
 * instead of caching.
 */
package com.obdetor.fearless.ghana.database;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.obdetor.fearless.ghana.auth.UserDao;

public final class DatabaseModule_ProvidesUserDaoFactory implements Factory<UserDao> {
  private final DatabaseModule module;

  public DatabaseModule_ProvidesUserDaoFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public UserDao get() {
    // Null from the module triggers NullPointerException with this message.
    return Preconditions.checkNotNull(module.providesUserDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserDao> create(DatabaseModule module) {
    return new DatabaseModule_ProvidesUserDaoFactory(module);
  }
}

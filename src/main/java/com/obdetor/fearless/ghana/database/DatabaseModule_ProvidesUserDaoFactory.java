package com.obdetor.fearless.ghana.database;

import a.a.b_2;
import a.a.c_2;

import com.obdetor.fearless.ghana.auth.UserDao;

/**
 * Supplies UserDao. create() is equivalent to the constructor, and get() defers to the module each
 * time.
 */
public final class DatabaseModule_ProvidesUserDaoFactory implements b_2<UserDao> {
  private final DatabaseModule module;

  public DatabaseModule_ProvidesUserDaoFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public UserDao get() {
    return c_2.a(module.providesUserDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<UserDao> create(DatabaseModule module) {
    return new DatabaseModule_ProvidesUserDaoFactory(module);
  }
}

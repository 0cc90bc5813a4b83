package com.obdetor.fearless.ghana.database;

import a.a.b_2;
import a.a.c_2;

import com.obdetor.fearless.ghana.training.objections.ObjectionDao;

/**
 * get() forwards to providesObjectionDao on every call. The message passed with the result names a
 * null return from that method.
 */
public final class DatabaseModule_ProvidesObjectionDaoFactory implements b_2<ObjectionDao> {
  private final DatabaseModule module;

  public DatabaseModule_ProvidesObjectionDaoFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public ObjectionDao get() {
    return c_2.a(module.providesObjectionDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<ObjectionDao> create(DatabaseModule module) {
    return new DatabaseModule_ProvidesObjectionDaoFactory(module);
  }
}

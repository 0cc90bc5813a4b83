package com.obdetor.fearless.ghana.database;

import a.a.b_2;
import a.a.c_2;

/**
 * Supplies NextOfKinDao. create() and the constructor are interchangeable, and get() calls the
 * module each time it runs.
 */
public final class DatabaseModule_ProvidesNextOfKinDaoFactory implements b_2<NextOfKinDao> {
  private final DatabaseModule module;

  public DatabaseModule_ProvidesNextOfKinDaoFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public NextOfKinDao get() {
    return c_2.a(module.providesNextOfKinDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<NextOfKinDao> create(DatabaseModule module) {
    return new DatabaseModule_ProvidesNextOfKinDaoFactory(module);
  }
}

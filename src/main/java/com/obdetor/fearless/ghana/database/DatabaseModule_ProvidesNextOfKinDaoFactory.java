/*
 * Wraps DatabaseModule's NextOfKinDao method as a Dagger Factory, calling the module again on
 * every get().
 */
package com.obdetor.fearless.ghana.database;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseModule_ProvidesNextOfKinDaoFactory implements Factory<NextOfKinDao> {
  private final DatabaseModule module;

  public DatabaseModule_ProvidesNextOfKinDaoFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public NextOfKinDao get() {
    // Refuses a null DAO: checkNotNull throws with this message rather than returning it.
    return Preconditions.checkNotNull(module.providesNextOfKinDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NextOfKinDao> create(DatabaseModule module) {
    return new DatabaseModule_ProvidesNextOfKinDaoFactory(module);
  }
}

/*
 * Exposes the module's ObjectionDao to Dagger: the constructor or create() stores the module, and
 * each get() asks it for the DAO without keeping a copy.
 */
package com.obdetor.fearless.ghana.database;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.obdetor.fearless.ghana.training.objections.ObjectionDao;

public final class DatabaseModule_ProvidesObjectionDaoFactory implements Factory<ObjectionDao> {
  private final DatabaseModule module;

  public DatabaseModule_ProvidesObjectionDaoFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public ObjectionDao get() {
    // If the module yields null, this throws NullPointerException with the message shown.
    return Preconditions.checkNotNull(module.providesObjectionDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ObjectionDao> create(DatabaseModule module) {
    return new DatabaseModule_ProvidesObjectionDaoFactory(module);
  }
}

/*
 * Lets Dagger obtain a FollowUpDao through DatabaseModule: the module is fixed at construction and
 * asked again on each get(), with no instance held here.
 */
package com.obdetor.fearless.ghana.database;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.obdetor.fearless.ghana.followUp.FollowUpDao;

public final class DatabaseModule_ProvidesFollowUpDaoFactory implements Factory<FollowUpDao> {
  private final DatabaseModule module;

  public DatabaseModule_ProvidesFollowUpDaoFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public FollowUpDao get() {
    // A null result throws NullPointerException with this message instead of reaching consumers.
    return Preconditions.checkNotNull(module.providesFollowUpDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FollowUpDao> create(DatabaseModule module) {
    return new DatabaseModule_ProvidesFollowUpDaoFactory(module);
  }
}

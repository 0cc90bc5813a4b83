package com.obdetor.fearless.ghana.database;

import a.a.b_2;
import a.a.c_2;

import com.obdetor.fearless.ghana.followUp.FollowUpDao;

/**
 * Each get() asks the module for a fresh FollowUpDao and keeps nothing between calls. The attached
 * message covers a null return.
 */
public final class DatabaseModule_ProvidesFollowUpDaoFactory implements b_2<FollowUpDao> {
  private final DatabaseModule module;

  public DatabaseModule_ProvidesFollowUpDaoFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public FollowUpDao get() {
    return c_2.a(module.providesFollowUpDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<FollowUpDao> create(DatabaseModule module) {
    return new DatabaseModule_ProvidesFollowUpDaoFactory(module);
  }
}

package com.obdetor.fearless.ghana.database;

import a.a.b_2;
import a.a.c_2;

import com.obdetor.fearless.ghana.training.videos.LocalVideoDataSource;

/**
 * Supplies LocalVideoDataSource from DatabaseModule. No instance is held here, so each get()
 * returns whatever providesLocalVideoDataSource gives on that call.
 */
public final class DatabaseModule_ProvidesLocalVideoDataSourceFactory implements b_2<LocalVideoDataSource> {
  private final DatabaseModule module;

  public DatabaseModule_ProvidesLocalVideoDataSourceFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public LocalVideoDataSource get() {
    return c_2.a(module.providesLocalVideoDataSource(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<LocalVideoDataSource> create(DatabaseModule module) {
    return new DatabaseModule_ProvidesLocalVideoDataSourceFactory(module);
  }
}

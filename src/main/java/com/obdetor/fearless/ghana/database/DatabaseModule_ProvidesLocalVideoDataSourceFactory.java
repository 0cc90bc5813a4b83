/*
 * Supplies LocalVideoDataSource instances to Dagger by delegating each get() to the module passed
 * in at construction; create() is a static shorthand for the constructor, and nothing is cached
 * here.
 */
package com.obdetor.fearless.ghana.database;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.obdetor.fearless.ghana.training.videos.LocalVideoDataSource;

public final class DatabaseModule_ProvidesLocalVideoDataSourceFactory implements Factory<LocalVideoDataSource> {
  private final DatabaseModule module;

  public DatabaseModule_ProvidesLocalVideoDataSourceFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public LocalVideoDataSource get() {
    // Null from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.providesLocalVideoDataSource(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocalVideoDataSource> create(DatabaseModule module) {
    return new DatabaseModule_ProvidesLocalVideoDataSourceFactory(module);
  }
}

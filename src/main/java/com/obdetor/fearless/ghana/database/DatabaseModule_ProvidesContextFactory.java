/*
 * Dagger factory that supplies the application Context kept by DatabaseModule, calling its
 * providesContext on each get.
 */
package com.obdetor.fearless.ghana.database;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

@SuppressWarnings("unchecked")
public final class DatabaseModule_ProvidesContextFactory implements Factory<Context> {
  private final DatabaseModule module;

  public DatabaseModule_ProvidesContextFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    // checkNotNull throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.providesContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(DatabaseModule module) {
    return new DatabaseModule_ProvidesContextFactory(module);
  }
}

package com.obdetor.fearless.ghana.database;

import a.a.b_2;
import a.a.c_2;

import android.content.Context;

/**
 * Supplies the application context stored by the first DatabaseModule constructed, not necessarily
 * the one this module received.
 */
@SuppressWarnings("unchecked")
public final class DatabaseModule_ProvidesContextFactory implements b_2<Context> {
  private final DatabaseModule module;

  public DatabaseModule_ProvidesContextFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return c_2.a(module.providesContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<Context> create(DatabaseModule module) {
    return new DatabaseModule_ProvidesContextFactory(module);
  }
}

/*
 * Dagger factory that supplies FamilyMemberDao by calling the module's providesFamilyMemberDao on
 * each get.
 */
package com.obdetor.fearless.ghana.database;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class DatabaseModule_ProvidesFamilyMemberDaoFactory implements Factory<FamilyMemberDao> {
  private final DatabaseModule module;

  public DatabaseModule_ProvidesFamilyMemberDaoFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public FamilyMemberDao get() {
    // checkNotNull throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.providesFamilyMemberDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FamilyMemberDao> create(DatabaseModule module) {
    return new DatabaseModule_ProvidesFamilyMemberDaoFactory(module);
  }
}

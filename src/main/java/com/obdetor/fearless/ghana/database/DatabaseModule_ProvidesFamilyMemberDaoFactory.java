package com.obdetor.fearless.ghana.database;

import a.a.b_2;
import a.a.c_2;

/**
 * Supplies FamilyMemberDao by calling the module's providesFamilyMemberDao on every get(); nothing
 * is stored in this factory.
 */
@SuppressWarnings("unchecked")
public final class DatabaseModule_ProvidesFamilyMemberDaoFactory implements b_2<FamilyMemberDao> {
  private final DatabaseModule module;

  public DatabaseModule_ProvidesFamilyMemberDaoFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public FamilyMemberDao get() {
    return c_2.a(module.providesFamilyMemberDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<FamilyMemberDao> create(DatabaseModule module) {
    return new DatabaseModule_ProvidesFamilyMemberDaoFactory(module);
  }
}

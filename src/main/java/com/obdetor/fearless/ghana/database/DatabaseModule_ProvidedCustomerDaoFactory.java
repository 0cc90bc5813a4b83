/*
 * Dagger factory that supplies CustomerDao by calling the module's providedCustomerDao on each
 * get.
 */
package com.obdetor.fearless.ghana.database;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class DatabaseModule_ProvidedCustomerDaoFactory implements Factory<CustomerDao> {
  private final DatabaseModule module;

  public DatabaseModule_ProvidedCustomerDaoFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public CustomerDao get() {
    // checkNotNull throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.providedCustomerDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CustomerDao> create(DatabaseModule module) {
    return new DatabaseModule_ProvidedCustomerDaoFactory(module);
  }
}

package com.obdetor.fearless.ghana.database;

import a.a.b_2;
import a.a.c_2;

/**
 * Supplies CustomerDao by calling providedCustomerDao on the module each time get() runs; nothing
 * is cached here.
 */
@SuppressWarnings("unchecked")
public final class DatabaseModule_ProvidedCustomerDaoFactory implements b_2<CustomerDao> {
  private final DatabaseModule module;

  public DatabaseModule_ProvidedCustomerDaoFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public CustomerDao get() {
    return c_2.a(module.providedCustomerDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<CustomerDao> create(DatabaseModule module) {
    return new DatabaseModule_ProvidedCustomerDaoFactory(module);
  }
}

/*
 * Connects DatabaseModule to Dagger for QuoteDao: get() asks the module held since construction
 * and returns its result.
 */
package com.obdetor.fearless.ghana.database;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.obdetor.fearless.ghana.training.quotes.QuoteDao;

public final class DatabaseModule_ProvidesQuoteDaoFactory implements Factory<QuoteDao> {
  private final DatabaseModule module;

  public DatabaseModule_ProvidesQuoteDaoFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public QuoteDao get() {
    // Non-null is enforced here; a null DAO ends in NullPointerException with the quoted message.
    return Preconditions.checkNotNull(module.providesQuoteDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QuoteDao> create(DatabaseModule module) {
    return new DatabaseModule_ProvidesQuoteDaoFactory(module);
  }
}

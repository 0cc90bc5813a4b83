package com.obdetor.fearless.ghana.database;

import a.a.b_2;
import a.a.c_2;

import com.obdetor.fearless.ghana.training.quotes.QuoteDao;

/**
 * Supplies QuoteDao from DatabaseModule, calling providesQuoteDao on each get() with a message for
 * a null return.
 */
public final class DatabaseModule_ProvidesQuoteDaoFactory implements b_2<QuoteDao> {
  private final DatabaseModule module;

  public DatabaseModule_ProvidesQuoteDaoFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public QuoteDao get() {
    return c_2.a(module.providesQuoteDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<QuoteDao> create(DatabaseModule module) {
    return new DatabaseModule_ProvidesQuoteDaoFactory(module);
  }
}

package com.obdetor.fearless.ghana.sync;

import a.a.b_2;

import com.obdetor.fearless.ghana.training.quotes.QuoteRepository;

import javax.a.a_2;

/**
 * Creates a new DailyQuotesSyncService on every get(), taking the repository from its provider at
 * that moment.
 */
public final class DailyQuotesSyncService_Factory implements b_2<DailyQuotesSyncService> {
  private final a_2<QuoteRepository> repositoryProvider;

  public DailyQuotesSyncService_Factory(a_2<QuoteRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DailyQuotesSyncService get() {
    return new DailyQuotesSyncService(repositoryProvider.get());
  }

  public static b_2<DailyQuotesSyncService> create(a_2<QuoteRepository> repositoryProvider) {
    return new DailyQuotesSyncService_Factory(repositoryProvider);
  }
}

/*
 * Builds DailyQuotesSyncService objects for injection, reading the quote repository provider on
 * each get() call.
 */
package com.obdetor.fearless.ghana.sync;

import dagger.internal.Factory;

import com.obdetor.fearless.ghana.training.quotes.QuoteRepository;

import javax.inject.Provider;

public final class DailyQuotesSyncService_Factory implements Factory<DailyQuotesSyncService> {
  private final Provider<QuoteRepository> repositoryProvider;

  public DailyQuotesSyncService_Factory(Provider<QuoteRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Each call returns a new service built from the repository the provider returns.
   */
  @Override
  public DailyQuotesSyncService get() {
    return new DailyQuotesSyncService(repositoryProvider.get());
  }

  public static Factory<DailyQuotesSyncService> create(Provider<QuoteRepository> repositoryProvider) {
    return new DailyQuotesSyncService_Factory(repositoryProvider);
  }
}

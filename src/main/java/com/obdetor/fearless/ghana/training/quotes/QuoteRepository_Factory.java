/*
 * Dagger factory that builds a new QuoteRepository on every get() call from the DAO and web
 * service providers. The factory itself caches nothing.
 */
package com.obdetor.fearless.ghana.training.quotes;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuoteRepository_Factory implements Factory<QuoteRepository> {
  private final Provider<QuoteDao> quoteDaoProvider;

  private final Provider<QuoteWebService> webServiceProvider;

  public QuoteRepository_Factory(
      Provider<QuoteDao> quoteDaoProvider,
      Provider<QuoteWebService> webServiceProvider) {
    this.quoteDaoProvider = quoteDaoProvider;
    this.webServiceProvider = webServiceProvider;
  }

  @Override
  public QuoteRepository get() {
    // Both providers are asked for their instances here, at each get(), not when the factory is
    // constructed.
    return new QuoteRepository(quoteDaoProvider.get(), webServiceProvider.get());
  }

  public static Factory<QuoteRepository> create(
      Provider<QuoteDao> quoteDaoProvider,
      Provider<QuoteWebService> webServiceProvider) {
    return new QuoteRepository_Factory(quoteDaoProvider, webServiceProvider);
  }
}

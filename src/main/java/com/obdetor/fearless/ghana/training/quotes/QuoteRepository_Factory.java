package com.obdetor.fearless.ghana.training.quotes;

import a.a.b_2;

import javax.a.a_2;

/**
 * Builds a QuoteRepository from the two providers. Every get() asks both providers and constructs
 * a new repository.
 */
public final class QuoteRepository_Factory implements b_2<QuoteRepository> {
  private final a_2<QuoteDao> quoteDaoProvider;

  private final a_2<QuoteWebService> webServiceProvider;

  public QuoteRepository_Factory(
      a_2<QuoteDao> quoteDaoProvider,
      a_2<QuoteWebService> webServiceProvider) {
    this.quoteDaoProvider = quoteDaoProvider;
    this.webServiceProvider = webServiceProvider;
  }

  @Override
  public QuoteRepository get() {
    return new QuoteRepository(quoteDaoProvider.get(), webServiceProvider.get());
  }

  public static b_2<QuoteRepository> create(
      a_2<QuoteDao> quoteDaoProvider,
      a_2<QuoteWebService> webServiceProvider) {
    return new QuoteRepository_Factory(quoteDaoProvider, webServiceProvider);
  }
}

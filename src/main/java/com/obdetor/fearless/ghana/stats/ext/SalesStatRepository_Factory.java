package com.obdetor.fearless.ghana.stats.ext;

import a.a.b_2;

import com.obdetor.fearless.ghana.database.PurchaseRepository;

import java.util.concurrent.Executor;

import javax.a.a_2;

/**
 * Builds a SalesStatRepository from four providers. Each get() asks every provider again and
 * returns a new repository, and nothing is cached here.
 */
public final class SalesStatRepository_Factory implements b_2<SalesStatRepository> {
  private final a_2<PurchaseRepository> purchaseRepositoryProvider;

  private final a_2<SalesStatDao> salesStatDaoProvider;

  private final a_2<SalesStatWebService> webServiceProvider;

  private final a_2<Executor> executorProvider;

  public SalesStatRepository_Factory(
      a_2<PurchaseRepository> purchaseRepositoryProvider,
      a_2<SalesStatDao> salesStatDaoProvider,
      a_2<SalesStatWebService> webServiceProvider,
      a_2<Executor> executorProvider) {
    this.purchaseRepositoryProvider = purchaseRepositoryProvider;
    this.salesStatDaoProvider = salesStatDaoProvider;
    this.webServiceProvider = webServiceProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public SalesStatRepository get() {
    return new SalesStatRepository(
        purchaseRepositoryProvider.get(),
        salesStatDaoProvider.get(),
        webServiceProvider.get(),
        executorProvider.get());
  }

  /**
   * Static entry point that wraps the providers without resolving any of them until get() is
   * called.
   */
  public static b_2<SalesStatRepository> create(
      a_2<PurchaseRepository> purchaseRepositoryProvider,
      a_2<SalesStatDao> salesStatDaoProvider,
      a_2<SalesStatWebService> webServiceProvider,
      a_2<Executor> executorProvider) {
    return new SalesStatRepository_Factory(
        purchaseRepositoryProvider, salesStatDaoProvider, webServiceProvider, executorProvider);
  }
}

/*
 * Builds SalesStatRepository objects for dependency injection, keeping one provider per
 * constructor argument. Each get() call reads all four providers and constructs a new repository
 * from what they return.
 */
package com.obdetor.fearless.ghana.stats.ext;

import dagger.internal.Factory;

import com.obdetor.fearless.ghana.database.PurchaseRepository;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class SalesStatRepository_Factory implements Factory<SalesStatRepository> {
  private final Provider<PurchaseRepository> purchaseRepositoryProvider;

  private final Provider<SalesStatDao> salesStatDaoProvider;

  private final Provider<SalesStatWebService> webServiceProvider;

  private final Provider<Executor> executorProvider;

  public SalesStatRepository_Factory(
      Provider<PurchaseRepository> purchaseRepositoryProvider,
      Provider<SalesStatDao> salesStatDaoProvider,
      Provider<SalesStatWebService> webServiceProvider,
      Provider<Executor> executorProvider) {
    this.purchaseRepositoryProvider = purchaseRepositoryProvider;
    this.salesStatDaoProvider = salesStatDaoProvider;
    this.webServiceProvider = webServiceProvider;
    this.executorProvider = executorProvider;
  }

  /**
   * The providers are read in constructor order: purchase repository, DAO, web service, executor.
   */
  @Override
  public SalesStatRepository get() {
    return new SalesStatRepository(
        purchaseRepositoryProvider.get(),
        salesStatDaoProvider.get(),
        webServiceProvider.get(),
        executorProvider.get());
  }

  /**
   * Static entry point that wraps the four providers in a factory without creating a repository
   * yet.
   */
  public static Factory<SalesStatRepository> create(
      Provider<PurchaseRepository> purchaseRepositoryProvider,
      Provider<SalesStatDao> salesStatDaoProvider,
      Provider<SalesStatWebService> webServiceProvider,
      Provider<Executor> executorProvider) {
    return new SalesStatRepository_Factory(
        purchaseRepositoryProvider, salesStatDaoProvider, webServiceProvider, executorProvider);
  }
}

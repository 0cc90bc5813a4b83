/*
 * Dagger factory that builds a SalesSyncService from a SalesStatRepository provider and a
 * SyncRecordDao provider. Each get() call pulls one value from each provider and passes them to
 * the constructor in that order, so every call returns a new service. The static create() method
 * is the way to obtain the factory.
 */
package com.obdetor.fearless.ghana.sync;

import dagger.internal.Factory;

import com.obdetor.fearless.ghana.stats.ext.SalesStatRepository;

import javax.inject.Provider;

public final class SalesSyncService_Factory implements Factory<SalesSyncService> {
  private final Provider<SalesStatRepository> repositoryProvider;

  private final Provider<SyncRecordDao> syncRecordDaoProvider;

  public SalesSyncService_Factory(Provider<SalesStatRepository> repositoryProvider,
      Provider<SyncRecordDao> syncRecordDaoProvider) {
    this.repositoryProvider = repositoryProvider;
    this.syncRecordDaoProvider = syncRecordDaoProvider;
  }

  @Override
  public SalesSyncService get() {
    return new SalesSyncService(repositoryProvider.get(), syncRecordDaoProvider.get());
  }

  public static Factory<SalesSyncService> create(Provider<SalesStatRepository> repositoryProvider,
      Provider<SyncRecordDao> syncRecordDaoProvider) {
    return new SalesSyncService_Factory(repositoryProvider, syncRecordDaoProvider);
  }
}

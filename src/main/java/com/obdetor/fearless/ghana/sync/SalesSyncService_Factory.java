package com.obdetor.fearless.ghana.sync;

import a.a.b_2;

import com.obdetor.fearless.ghana.stats.ext.SalesStatRepository;

import javax.a.a_2;

/**
 * Builds a SalesSyncService from a repository provider and a SyncRecordDao provider.
 */
public final class SalesSyncService_Factory implements b_2<SalesSyncService> {
  private final a_2<SalesStatRepository> repositoryProvider;

  private final a_2<SyncRecordDao> syncRecordDaoProvider;

  public SalesSyncService_Factory(a_2<SalesStatRepository> repositoryProvider,
      a_2<SyncRecordDao> syncRecordDaoProvider) {
    this.repositoryProvider = repositoryProvider;
    this.syncRecordDaoProvider = syncRecordDaoProvider;
  }

  /**
   * Calls both providers in constructor order and returns a new service every time.
   */
  @Override
  public SalesSyncService get() {
    return new SalesSyncService(repositoryProvider.get(), syncRecordDaoProvider.get());
  }

  public static b_2<SalesSyncService> create(a_2<SalesStatRepository> repositoryProvider,
      a_2<SyncRecordDao> syncRecordDaoProvider) {
    return new SalesSyncService_Factory(repositoryProvider, syncRecordDaoProvider);
  }
}

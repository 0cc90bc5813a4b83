package com.obdetor.fearless.ghana.sync;

import a.a.b_2;

import com.obdetor.fearless.ghana.database.PurchaseRepository;

import javax.a.a_2;

/**
 * Builds a PoliciesSyncService from a repository provider and a SyncRecordDao provider.
 */
public final class PoliciesSyncService_Factory implements b_2<PoliciesSyncService> {
  private final a_2<PurchaseRepository> repositoryProvider;

  private final a_2<SyncRecordDao> syncRecordDaoProvider;

  public PoliciesSyncService_Factory(a_2<PurchaseRepository> repositoryProvider,
      a_2<SyncRecordDao> syncRecordDaoProvider) {
    this.repositoryProvider = repositoryProvider;
    this.syncRecordDaoProvider = syncRecordDaoProvider;
  }

  /**
   * Takes one value from each provider, in constructor order, and builds a new service on every
   * call.
   */
  @Override
  public PoliciesSyncService get() {
    return new PoliciesSyncService(repositoryProvider.get(), syncRecordDaoProvider.get());
  }

  public static b_2<PoliciesSyncService> create(
      a_2<PurchaseRepository> repositoryProvider, a_2<SyncRecordDao> syncRecordDaoProvider) {
    return new PoliciesSyncService_Factory(repositoryProvider, syncRecordDaoProvider);
  }
}

/*
 * Dagger factory that creates a PoliciesSyncService from two providers, the purchase repository
 * and the SyncRecord DAO. Each get() call asks both providers for a value and constructs a new
 * service, passing them in constructor order; create() offers the same wiring as a static method.
 */
package com.obdetor.fearless.ghana.sync;

import dagger.internal.Factory;

import com.obdetor.fearless.ghana.database.PurchaseRepository;

import javax.inject.Provider;

public final class PoliciesSyncService_Factory implements Factory<PoliciesSyncService> {
  private final Provider<PurchaseRepository> repositoryProvider;

  private final Provider<SyncRecordDao> syncRecordDaoProvider;

  public PoliciesSyncService_Factory(Provider<PurchaseRepository> repositoryProvider,
      Provider<SyncRecordDao> syncRecordDaoProvider) {
    this.repositoryProvider = repositoryProvider;
    this.syncRecordDaoProvider = syncRecordDaoProvider;
  }

  @Override
  public PoliciesSyncService get() {
    return new PoliciesSyncService(repositoryProvider.get(), syncRecordDaoProvider.get());
  }

  public static Factory<PoliciesSyncService> create(
      Provider<PurchaseRepository> repositoryProvider, Provider<SyncRecordDao> syncRecordDaoProvider) {
    return new PoliciesSyncService_Factory(repositoryProvider, syncRecordDaoProvider);
  }
}

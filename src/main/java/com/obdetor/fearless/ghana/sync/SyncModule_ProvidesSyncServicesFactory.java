/*
 * Dagger factory for the list of sync services. It holds one provider per service type. Each get()
 * call asks every provider for an instance, hands all seven to SyncModule.providesSyncServices in
 * parameter order, and checks that the result is not null. The factory keeps no list between
 * calls, so repeated get() calls build new lists; whether the services inside are new objects
 * depends on the providers passed in.
 */
package com.obdetor.fearless.ghana.sync;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class SyncModule_ProvidesSyncServicesFactory implements Factory<List<SyncService>> {
  private final Provider<ProductsSyncService> productsSyncServiceProvider;

  private final Provider<PoliciesSyncService> policiesSyncServiceProvider;

  private final Provider<SalesSyncService> salesSyncServiceProvider;

  private final Provider<LeadsSyncService> leadsSyncServiceProvider;

  private final Provider<ObjectionsSyncService> objectionsSyncServiceProvider;

  private final Provider<DailyQuotesSyncService> dailyQuotesSyncServiceProvider;

  private final Provider<VideosSyncService> videosSyncServiceProvider;

  /**
   * The constructor only stores the providers; no provider is asked for a value until get() runs,
   * so building the factory constructs no service.
   */
  public SyncModule_ProvidesSyncServicesFactory(
      Provider<ProductsSyncService> productsSyncServiceProvider,
      Provider<PoliciesSyncService> policiesSyncServiceProvider,
      Provider<SalesSyncService> salesSyncServiceProvider,
      Provider<LeadsSyncService> leadsSyncServiceProvider,
      Provider<ObjectionsSyncService> objectionsSyncServiceProvider,
      Provider<DailyQuotesSyncService> dailyQuotesSyncServiceProvider,
      Provider<VideosSyncService> videosSyncServiceProvider) {
    this.productsSyncServiceProvider = productsSyncServiceProvider;
    this.policiesSyncServiceProvider = policiesSyncServiceProvider;
    this.salesSyncServiceProvider = salesSyncServiceProvider;
    this.leadsSyncServiceProvider = leadsSyncServiceProvider;
    this.objectionsSyncServiceProvider = objectionsSyncServiceProvider;
    this.dailyQuotesSyncServiceProvider = dailyQuotesSyncServiceProvider;
    this.videosSyncServiceProvider = videosSyncServiceProvider;
  }

  @Override
  public List<SyncService> get() {
    // Preconditions.checkNotNull throws a NullPointerException with the given message if the
    // module method returns null. With Arrays.asList as that method's body the result is not null,
    // but the check keeps the contract of a non-nullable provider method.
    return Preconditions.checkNotNull(SyncModule.providesSyncServices(
        productsSyncServiceProvider.get(), policiesSyncServiceProvider.get(), salesSyncServiceProvider.get(), leadsSyncServiceProvider.get(), objectionsSyncServiceProvider.get(), dailyQuotesSyncServiceProvider.get(), videosSyncServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor, taking the same seven providers in the same order.
   */
  public static Factory<List<SyncService>> create(
      Provider<ProductsSyncService> productsSyncServiceProvider,
      Provider<PoliciesSyncService> policiesSyncServiceProvider,
      Provider<SalesSyncService> salesSyncServiceProvider,
      Provider<LeadsSyncService> leadsSyncServiceProvider,
      Provider<ObjectionsSyncService> objectionsSyncServiceProvider,
      Provider<DailyQuotesSyncService> dailyQuotesSyncServiceProvider,
      Provider<VideosSyncService> videosSyncServiceProvider) {
    return new SyncModule_ProvidesSyncServicesFactory(productsSyncServiceProvider, policiesSyncServiceProvider, salesSyncServiceProvider, leadsSyncServiceProvider, objectionsSyncServiceProvider, dailyQuotesSyncServiceProvider, videosSyncServiceProvider);
  }
}

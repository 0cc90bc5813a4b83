package com.obdetor.fearless.ghana.sync;

import a.a.b_2;
import a.a.c_2;

import java.util.List;

import javax.a.a_2;

/**
 * Builds the SyncService list from one provider per service.
 */
public final class SyncModule_ProvidesSyncServicesFactory implements b_2<List<SyncService>> {
  private final a_2<ProductsSyncService> productsSyncServiceProvider;

  private final a_2<PoliciesSyncService> policiesSyncServiceProvider;

  private final a_2<SalesSyncService> salesSyncServiceProvider;

  private final a_2<LeadsSyncService> leadsSyncServiceProvider;

  private final a_2<ObjectionsSyncService> objectionsSyncServiceProvider;

  private final a_2<DailyQuotesSyncService> dailyQuotesSyncServiceProvider;

  private final a_2<VideosSyncService> videosSyncServiceProvider;

  public SyncModule_ProvidesSyncServicesFactory(
      a_2<ProductsSyncService> productsSyncServiceProvider,
      a_2<PoliciesSyncService> policiesSyncServiceProvider,
      a_2<SalesSyncService> salesSyncServiceProvider,
      a_2<LeadsSyncService> leadsSyncServiceProvider,
      a_2<ObjectionsSyncService> objectionsSyncServiceProvider,
      a_2<DailyQuotesSyncService> dailyQuotesSyncServiceProvider,
      a_2<VideosSyncService> videosSyncServiceProvider) {
    this.productsSyncServiceProvider = productsSyncServiceProvider;
    this.policiesSyncServiceProvider = policiesSyncServiceProvider;
    this.salesSyncServiceProvider = salesSyncServiceProvider;
    this.leadsSyncServiceProvider = leadsSyncServiceProvider;
    this.objectionsSyncServiceProvider = objectionsSyncServiceProvider;
    this.dailyQuotesSyncServiceProvider = dailyQuotesSyncServiceProvider;
    this.videosSyncServiceProvider = videosSyncServiceProvider;
  }

  /**
   * Calls each provider once per invocation, in the order products, policies, sales, leads,
   * objections, daily quotes, videos, then hands the result to SyncModule.
   */
  @Override
  public List<SyncService> get() {
    return c_2.a(SyncModule.providesSyncServices(
        productsSyncServiceProvider.get(), policiesSyncServiceProvider.get(), salesSyncServiceProvider.get(), leadsSyncServiceProvider.get(), objectionsSyncServiceProvider.get(), dailyQuotesSyncServiceProvider.get(), videosSyncServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory holding the seven providers in the same order.
   */
  public static b_2<List<SyncService>> create(
      a_2<ProductsSyncService> productsSyncServiceProvider,
      a_2<PoliciesSyncService> policiesSyncServiceProvider,
      a_2<SalesSyncService> salesSyncServiceProvider,
      a_2<LeadsSyncService> leadsSyncServiceProvider,
      a_2<ObjectionsSyncService> objectionsSyncServiceProvider,
      a_2<DailyQuotesSyncService> dailyQuotesSyncServiceProvider,
      a_2<VideosSyncService> videosSyncServiceProvider) {
    return new SyncModule_ProvidesSyncServicesFactory(productsSyncServiceProvider, policiesSyncServiceProvider, salesSyncServiceProvider, leadsSyncServiceProvider, objectionsSyncServiceProvider, dailyQuotesSyncServiceProvider, videosSyncServiceProvider);
  }
}

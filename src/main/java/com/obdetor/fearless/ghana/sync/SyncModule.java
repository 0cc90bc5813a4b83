/*
 * Collects the seven sync services into one fixed-order list for injection. A caller iterating the
 * list sees them in argument order: products first, then policies, sales, leads, objections and
 * daily quotes, with videos last.
 */
package com.obdetor.fearless.ghana.sync;

import java.util.Arrays;
import java.util.List;

public class SyncModule {

    public static List<SyncService> providesSyncServices(ProductsSyncService productsSyncService,
                                                  PoliciesSyncService policiesSyncService,
                                                  SalesSyncService salesSyncService,
                                                  LeadsSyncService leadsSyncService,
                                                  ObjectionsSyncService objectionsSyncService,
                                                  DailyQuotesSyncService dailyQuotesSyncService,
                                                  VideosSyncService videosSyncService) {
        // Arrays.asList returns a fixed-size list, so callers cannot add services to it or remove
        // them.
        return Arrays.asList(productsSyncService,
                policiesSyncService,
                salesSyncService,
                leadsSyncService,
                objectionsSyncService,
                dailyQuotesSyncService,
                videosSyncService);
    }
}

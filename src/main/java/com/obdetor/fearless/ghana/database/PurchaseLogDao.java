/*
 * Declares storing one purchase log entry and paging through a purchase's log entries.
 */
package com.obdetor.fearless.ghana.database;

import android.arch.paging.DataSource;

import com.obdetor.fearless.ghana.models.PurchaseLog;

public interface PurchaseLogDao {

    long insert(PurchaseLog purchaseLog);

    DataSource.Factory<Integer, PurchaseLog> findByPurchaseId(long purchaseId);
}

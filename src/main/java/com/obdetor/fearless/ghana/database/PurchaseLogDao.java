package com.obdetor.fearless.ghana.database;

import android.arch.b.d_2;

import com.obdetor.fearless.ghana.models.PurchaseLog;

public interface PurchaseLogDao {

    long insert(PurchaseLog purchaseLog);

    /**
     * The implementation returns entries newest first by created_at.
     */
    d_2.a_2<Integer, PurchaseLog> findByPurchaseId(long purchasedId);
}

package com.obdetor.fearless.ghana.sync;

import android.annotation.SuppressLint;
import android.content.Context;

import b.a.d.e_2;

import com.obdetor.fearless.ghana.network.NetworkUtil;
import com.obdetor.fearless.ghana.stats.ext.SalesStatRepository;

import e.a.a_2;

import java.util.Date;

/**
 * Restores sales stats in full at most once per 24 whole hours, and otherwise loads updates since
 * the DAO's last sync date.
 */
public class SalesSyncService implements SyncService {

    private final SalesStatRepository repository;
    private final SyncRecordDao syncRecordDao;

    public SalesSyncService(SalesStatRepository repository, SyncRecordDao syncRecordDao) {
        this.repository = repository;
        this.syncRecordDao = syncRecordDao;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onPerformSync(Context context) {
        a_2.a("Sync sales");
        // One error lambda serves both branches, and isDebugError decides which of the two logging
        // calls receives the error.
        e_2<Throwable> errorAction = error -> {
            String msg = "Unable to load sales" +
                    NetworkUtil.errorMessage(error);
            if (NetworkUtil.isDebugError(error)) {
                a_2.a(error, msg);
            } else {
                a_2.d(error, msg);
            }
        };
        SyncRecord syncRecord = syncRecordDao.findOneByKey("SALES_STATS");
        // A missing record, or one more than 24 hours old, triggers the full restore.
        if (syncRecord == null || syncRecord.lastSyncedYesterday()) {
            repository.restoreFromServer().a(sales -> {
                a_2.a("Done restoring sales from the server. loaded %d", sales.size());
            }, errorAction);
            // The record is stamped now as soon as the restore is requested.
            SyncRecord newSyncRecord = new SyncRecord("SALES_STATS", new Date());
            syncRecordDao.save(newSyncRecord);
        } else {
            // The update start date comes from the sales stat DAO, not from the SyncRecord.
            Date lastSynced = repository.getSalesStatDao().getRawLastSync();
            repository.loadUpdates(lastSynced).a(page -> {
                if (page.isLast()) {
                    a_2.a("Done fetching sales updates from the server.");
                }
            }, errorAction);
        }
        a_2.a("Done loading sales");
    }
}

/*
 * Refreshes sales statistics with a full restore once a day and incremental updates in between. A
 * SyncRecord keyed SALES_STATS chooses the path. If the record is missing or more than 24 whole
 * hours old, the service runs a full restore and writes a fresh record. Otherwise it requests
 * updates since the last sync time the sales stat DAO reports. Both paths share one error handler.
 */
package com.obdetor.fearless.ghana.sync;

import android.annotation.SuppressLint;
import android.content.Context;

import io.reactivex.functions.Consumer;

import com.obdetor.fearless.ghana.network.NetworkUtil;
import com.obdetor.fearless.ghana.stats.ext.SalesStatRepository;

import timber.log.Timber;

import java.util.Date;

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
        Timber.d("Sync sales");
        // Failures that NetworkUtil.isDebugError accepts go to the debug log, and all others go to
        // the error log.
        Consumer<Throwable> errorAction = error -> {
            String msg = "Unable to load sales" +
                    NetworkUtil.errorMessage(error);
            if (NetworkUtil.isDebugError(error)) {
                Timber.d(error, msg);
            } else {
                Timber.e(error, msg);
            }
        };
        SyncRecord syncRecord = syncRecordDao.findOneByKey("SALES_STATS");
        if (syncRecord == null || syncRecord.lastSyncedYesterday()) {
            repository.restoreFromServer().subscribe(sales -> {
                Timber.d("Done restoring sales from the server. loaded %d", sales.size());
            }, errorAction);
            SyncRecord newSyncRecord = new SyncRecord("SALES_STATS", new Date());
            syncRecordDao.save(newSyncRecord);
        } else {
            // The incremental path takes its start date from the stored sales data, not from the
            // SyncRecord, which only gates the full restore.
            Date lastSynced = repository.getSalesStatDao().getRawLastSync();
            repository.loadUpdates(lastSynced).subscribe(page -> {
                if (page.isLast()) {
                    Timber.d("Done fetching sales updates from the server.");
                }
            }, errorAction);
        }
        Timber.d("Done loading sales");
    }
}

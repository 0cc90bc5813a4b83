/*
 * Runs the policy part of a sync pass in two phases: it first uploads locally saved purchases
 * waiting to be synced, then pulls policies back from the server. A SyncRecord keyed
 * POLICY_RESTORE decides the pull. With no record, or one more than 24 whole hours old, the
 * restore gets a null date and a fresh record is written. Otherwise the stored date is passed to
 * the repository. The context given to onPerformSync is kept in a field for the callbacks and
 * cleared at the end.
 */
package com.obdetor.fearless.ghana.sync;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabaseLockedException;

import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.database.PurchaseRepository;
import com.obdetor.fearless.ghana.models.PolicySyncStatus;
import com.obdetor.fearless.ghana.models.PurchaseStatus;
import com.obdetor.fearless.ghana.network.NetworkUtil;
import com.obdetor.fearless.ghana.util.Logger;
import com.obdetor.fearless.ghana.util.StringUtils;

import timber.log.Timber;

import java.util.Date;

public class PoliciesSyncService implements SyncService {
    private final PurchaseRepository repository;
    private final Logger LOGGER = new Logger(getClass());
    private final SyncRecordDao syncRecordDao;
    private Context context;

    public PoliciesSyncService(PurchaseRepository repository,
                               SyncRecordDao syncRecordDao) {
        this.repository = repository;
        this.syncRecordDao = syncRecordDao;
    }

    @Override
    public void onPerformSync(Context context) {
        LOGGER.debug("Sync policies");
        // The lambdas in sendNewToServer and restoreFromServer read this field, so it must be set
        // before either method runs.
        this.context = context;
        sendNewToServer();
        SyncRecord syncRecord = syncRecordDao.findOneByKey("POLICY_RESTORE");
        if (syncRecord == null || syncRecord.lastSyncedYesterday()) {
            restoreFromServer(null);
            // The record is stamped with the current time, so passes within the next 24 hours take
            // the else branch with this date. That branch does not update the record, so later
            // passes keep sending this same date until it ages out.
            SyncRecord newSyncRecord = new SyncRecord("POLICY_RESTORE", new Date());
            syncRecordDao.save(newSyncRecord);
        }else {
            restoreFromServer(syncRecord.getLastSynced());
        }
        this.context = null;
    }

    @SuppressLint("CheckResult")
    private void restoreFromServer(Date lastRestore) {
        repository.restoreFromServer(lastRestore).subscribe(page -> {

            if (page.isLast()) {
                Timber.d("Done restoring policies");
            }
        }, error -> {
            String msg = "Unable to restore agent sales " + NetworkUtil.errorMessage(error);
            LOGGER.logServerError(error, msg, context);
        });
    }

    @SuppressLint("CheckResult")
    private void sendNewToServer() {
        for (PolicySyncStatus purchase : repository.getPurchaseDao().getAllNotSynced()) {
            // Only rows whose status is SYNC_PENDING are uploaded; any other unsynced row the DAO
            // returns is skipped.
            if (!PurchaseStatus.SYNC_PENDING.equals(purchase.getStatus())) {
                continue;
            }
            Timber.d("Sync %d", purchase.getId());

            repository.sendToServer(purchase.getId(), context.getResources()).subscribe(response -> {
                Timber.d("policy successfully synced");
                PurchaseRepository.clearSyncErrorNotification(purchase.getId(), context);
            }, error -> {
                String errMsg = StringUtils.extractSyncMessage(error, context.getResources());

                String msg = context.getString(R.string.log_purchase_sync_error, errMsg);

                LOGGER.logServerError(error, msg, context);
                // Network, authentication and database-lock failures are logged without a user
                // notification; any other error shows one carrying the extracted message.
                if (!NetworkUtil.isNetworkError(error)
                        && !NetworkUtil.isAuthenticationError(error)
                        && !(error instanceof SQLiteDatabaseLockedException)) {
                    PurchaseRepository.showSyncErrorNotification(purchase.getId(), context, errMsg);
                }
            });

        }
    }

}

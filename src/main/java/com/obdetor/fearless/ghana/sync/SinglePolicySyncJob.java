/*
 * Background job that uploads one purchase, identified by an id stored in the job extras, and
 * reports whether the job should be retried. schedule() queues it to run between 30 and 60 seconds
 * later on a connected network, retrying with exponential backoff that starts at five minutes.
 * When it runs, the job resolves the purchase repository through Injector and returns success
 * straight away for a missing or already synced purchase. Otherwise it sends the purchase to the
 * server, and the callbacks record the outcome in the synced field, which decides between success
 * and reschedule.
 */
package com.obdetor.fearless.ghana.sync;

import android.annotation.SuppressLint;
import android.database.sqlite.SQLiteDatabaseLockedException;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.support.PersistableBundleCompat;
import com.obdetor.fearless.ghana.Injector;
import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.database.PurchaseRepository;
import com.obdetor.fearless.ghana.models.Purchase;
import com.obdetor.fearless.ghana.models.PurchaseStatus;
import com.obdetor.fearless.ghana.network.NetworkUtil;
import com.obdetor.fearless.ghana.util.Logger;
import com.obdetor.fearless.ghana.util.StringUtils;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class SinglePolicySyncJob extends Job {
    public static final String TAG = "SyncPolicyJob";
    public static final String ARG_POLICY_ID = "ARG_POLICY_ID";

    private static final Logger logger =  new Logger(SinglePolicySyncJob.class);
    /**
     * Set true by the success callback and false by the error callback; onRunJob returns SUCCESS
     * only when it is true.
     */
    private boolean synced;

    @SuppressLint("CheckResult")
    @Override
    protected Result onRunJob(Params params) {
        // A missing extra reads as 0, which is then passed to findById like any other id.
        long policyId = params.getExtras().getLong(ARG_POLICY_ID, 0L);
        logger.debug("Sync policy " + policyId);
        PurchaseRepository repository = Injector.getAppComponent(getContext()).purchaseRepository();
        Purchase purchase = repository.getPurchaseDao().findById(policyId);
        if (purchase == null || PurchaseStatus.SYNCED.equals(purchase.getStatus())) {
            logger.debug("Policy is missing or already synced");
            return Result.SUCCESS;
        }

        logger.debug("Policy status " + purchase.getStatus());

        repository.sendToServer(policyId, getContext().getResources())
                .subscribe(checkoutResponse -> {
                    synced = true;
                    PurchaseRepository.clearSyncErrorNotification(policyId, getContext());
                    Timber.d("policy synced");
                }, error -> {
                    String errMsg = StringUtils.extractSyncMessage(error, getContext().getResources());

                    String msg = getContext().getString(R.string.log_purchase_sync_error, errMsg);
                    logger.debug(errMsg);
                    logger.logServerError(error, msg, getContext());
                    synced = false;
                    // As in the bulk policy sync, network, authentication and database-lock errors
                    // produce no user notification; the error callback still clears synced, so the
                    // job result is RESCHEDULE.
                    if (!NetworkUtil.isNetworkError(error)
                            && !NetworkUtil.isAuthenticationError(error)
                            && !(error instanceof SQLiteDatabaseLockedException)) {
                        PurchaseRepository.showSyncErrorNotification(policyId, getContext(), errMsg);
                    }
                });

        return synced ? Result.SUCCESS : Result.RESCHEDULE;
    }

    public static void schedule(long policyId) {
        logger.debug("Schedule to sync policy " + policyId);
        PersistableBundleCompat extras = new PersistableBundleCompat();
        extras.putLong(SinglePolicySyncJob.ARG_POLICY_ID, policyId);
        new JobRequest.Builder(SinglePolicySyncJob.TAG)
                .setExecutionWindow(TimeUnit.SECONDS.toMillis(30), TimeUnit.SECONDS.toMillis(60))
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .setRequirementsEnforced(true)
                .setBackoffCriteria(TimeUnit.MINUTES.toMillis(5), JobRequest.BackoffPolicy.EXPONENTIAL)
                .setExtras(extras)
                .build()
                .schedule();
    }
}

/*
 * Maps job tags to new job instances for the job library, so each run gets a fresh object; unknown
 * tags return null.
 */
package com.obdetor.fearless.ghana.sync;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;

public class SyncJobCreator implements JobCreator {
    @Override
    public Job create(String tag) {
        switch (tag) {
            case SinglePolicySyncJob.TAG:
                return new SinglePolicySyncJob();

            case AccessTokenRefreshJob.TAG:
                return new AccessTokenRefreshJob();

            case BackgroundSyncService.TAG:
                return new BackgroundSyncService();

            default:
                return null;
        }

    }
}

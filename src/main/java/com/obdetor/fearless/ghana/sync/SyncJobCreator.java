package com.obdetor.fearless.ghana.sync;

import com.evernote.android.job.c_2;
import com.evernote.android.job.f;

/**
 * Maps job tags to new job instances.
 */
public class SyncJobCreator implements f {
    @Override
    public c_2 create(String tag) {
        switch (tag) {
            case SinglePolicySyncJob.TAG:
                return new SinglePolicySyncJob();

            case "AccessTokenRefreshJob":
                return new AccessTokenRefreshJob();

            case "BackgroundSyncService":
                return new BackgroundSyncService();

            // Any unlisted tag returns null. Each case must equal the tag its job is scheduled
            // under.
            default:
                return null;
        }

    }
}

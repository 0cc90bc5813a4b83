/*
 * Background job that keeps the access token fresh. schedule enqueues at most one pending run, 12
 * to 15 hours out, that requires a network connection. onRunJob loads the current token and a sync
 * record and refreshes the token when under 24 hours remain or the record says it was last synced
 * yesterday. It then asks for a retry or schedules the next run.
 */
package com.obdetor.fearless.ghana.sync;

import android.annotation.SuppressLint;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.obdetor.fearless.ghana.AppComponent;
import com.obdetor.fearless.ghana.Injector;
import com.obdetor.fearless.ghana.auth.AccessToken;
import com.obdetor.fearless.ghana.auth.LoginService;
import com.obdetor.fearless.ghana.network.NetworkUtil;

import java.util.Date;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class AccessTokenRefreshJob extends Job {

    public static final String TAG = "AccessTokenRefreshJob";
    public static final String KEY_REFRESH_TOKEN = "KEY_REFRESH_TOKEN";
    /**
     * Written by the refresh callbacks and read right after subscribe. It reflects this run's
     * outcome only if the callbacks have already run by then; otherwise it keeps the value from an
     * earlier run of this instance.
     */
    private boolean retry;

    public static void schedule() {
        // Skips scheduling when a request with this tag already exists, so repeated calls do not
        // stack jobs.
        Set<JobRequest> pendingJobs = JobManager.instance().getAllJobRequestsForTag(TAG);
        if (pendingJobs.isEmpty()) {
            Timber.d("Schedule token refresh job");
            new JobRequest.Builder(TAG)
                    .setExecutionWindow(TimeUnit.HOURS.toMillis(12),
                            TimeUnit.HOURS.toMillis(15))
                    .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                    .setRequirementsEnforced(true)
                    .build()
                    .schedule();
        } else {
            Timber.d("token refresh job already scheduled");
        }
    }

    @SuppressLint("CheckResult")
    @Override
    protected Result onRunJob(Params params) {
        AppComponent appComponent = Injector.getAppComponent(getContext());

        LoginService loginService = appComponent.loginService();

        AccessToken accessToken = loginService.getAccessTokenDao().findCurrentAsync();
        SyncRecordDao dao = appComponent.appDatabase().syncRecordDao();

        // Returns SUCCESS without calling schedule, so the refresh chain stops until something
        // schedules it again.
        if (accessToken == null || accessToken.hasExpired()) {
            Timber.d("Token is missing or has expired");
            return Result.SUCCESS;
        }

        SyncRecord record = dao.findOneByKey(KEY_REFRESH_TOKEN);

        // The first run creates the record stamped with the current time. This class never updates
        // the timestamp afterwards.
        if (record == null) {
            record = new SyncRecord(KEY_REFRESH_TOKEN, new Date());
            dao.save(record);
        }

        // The conversion truncates: 23 hours 59 minutes left gives 23.
        long tokenExpiresIn = TimeUnit.HOURS.convert(
                accessToken.getExpiry() - new Date().getTime(),
                TimeUnit.MILLISECONDS);

        if (tokenExpiresIn < 24 || record.lastSyncedYesterday()) {
            loginService.refreshToken(accessToken)
                    .subscribe(user -> {
                                Timber.d("User access token refreshed");
                                retry = false;
                            },
                            throwable -> {
                                retry = true;
                                String message = "Unable to refresh access token. " + NetworkUtil.errorMessage(throwable);
                                if (NetworkUtil.isNetworkError(throwable) ||
                                        NetworkUtil.isAuthenticationError(throwable) ||
                                        NetworkUtil.isValidationError(throwable)) {
                                    Timber.d(throwable, message);
                                } else {
                                    Timber.e(throwable, message);
                                }
                            });
        }

        // RESCHEDULE hands the retry to JobManager instead of queueing a fresh request through
        // schedule.
        if (retry) {
            return Result.RESCHEDULE;
        }

        schedule();

        return Result.SUCCESS;
    }
}

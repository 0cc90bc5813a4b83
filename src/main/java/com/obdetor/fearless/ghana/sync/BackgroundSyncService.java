/*
 * Periodic sync job. It checks for internet and a valid token, installs that token for network
 * calls, and refreshes or re-checks it. It then runs every SyncService from the app component and
 * schedules the next run 2 to 6 hours later. scheduleTasks queues both this job and the token
 * refresh job. clearScheduledTasks cancels all JobManager requests, whatever their tag.
 */
package com.obdetor.fearless.ghana.sync;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabaseLockedException;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.obdetor.fearless.ghana.AppComponent;
import com.obdetor.fearless.ghana.Injector;
import com.obdetor.fearless.ghana.auth.AccessToken;
import com.obdetor.fearless.ghana.auth.LoginService;
import com.obdetor.fearless.ghana.auth.User;
import com.obdetor.fearless.ghana.network.NetworkModule;
import com.obdetor.fearless.ghana.network.NetworkUtil;
import com.obdetor.fearless.ghana.util.CrashReportingTree;

import java.util.Date;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class BackgroundSyncService extends Job {

    public static final String TAG = "BackgroundSyncService";
    /**
     * Set to true by the refresh or account-reload error callbacks when the error is an
     * authentication error. Nothing in this class resets it.
     */
    private boolean invalidAccessToken;

    public static void scheduleTasks(boolean immediate) {
        scheduleJob(immediate);
        AccessTokenRefreshJob.schedule();
    }

    public static void clearScheduledTasks() {
        JobManager.instance().cancelAll();
    }

    private static void scheduleJob(boolean immediate) {
        Set<JobRequest> pendingJobs = JobManager.instance().getAllJobRequestsForTag(TAG);
        if (pendingJobs.isEmpty()) {
            Timber.d("Schedule background sync job");
            JobRequest.Builder builder = new JobRequest.Builder(TAG);

            // An immediate run starts now with no network requirement. Otherwise the run waits 2
            // to 6 hours and requires an enforced connection.
            if (immediate) {
                builder.startNow();
            } else {
                builder.setExecutionWindow(
                        TimeUnit.HOURS.toMillis(2),
                        TimeUnit.HOURS.toMillis(6))
                        .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                        .setRequirementsEnforced(true);
            }

            builder.build().schedule();
        } else {
            Timber.d("Background Refresh already scheduled");
        }
    }

    @Override
    protected Result onRunJob(Params params) {
        Timber.d("Start background sync");

        if (!NetworkUtil.isInternetAvailable(getContext())) {
            Timber.d("Internet not available. Reschedule");
            // With no internet, JobManager retries this same run.
            return Result.RESCHEDULE;
        }
        AppComponent app = Injector.getAppComponent(getContext());
        // The user is set on crash reports before the token check and again after the refresh,
        // which may have changed the stored user.
        CrashReportingTree.setContextUser(app.userDao().getUser());

        AccessToken token = app.accessTokenDao().findCurrentAsync();

        // An expired or missing token ends the job without scheduleJob, so periodic syncing stops
        // until scheduleTasks is called.
        if (token == null || token.hasExpired()) {
            Timber.d("Token has expired");
            return Result.SUCCESS;
        }

        // Installed before the refresh and sync calls below, which come after it.
        NetworkModule.setAccessToken(token.getAccessToken());

        refreshToken(token, app.loginService(), app.appDatabase().syncRecordDao());

        User user = app.userDao().getUser();
        CrashReportingTree.setContextUser(user);

        // This also returns without scheduling the next sync. invalidAccessToken only counts here
        // if the callbacks have already run when refreshToken returns.
        if (user == null || invalidAccessToken) {
            Timber.d("There is no logged in user or token is invalid");
            return Result.SUCCESS;
        }

        // Each service runs in its own try block, so one failure is logged and the rest still run.
        for (SyncService s : app.syncServices()) {
            try {
                s.onPerformSync(getContext().getApplicationContext());
            } catch (Exception exception) {
                Timber.e(exception, "Error processing sync service");
            }
        }

        // Schedule the next periodic sync
        scheduleJob(false);

        CrashReportingTree.clearBreadCrumbs();

        return Result.SUCCESS;
    }

    @SuppressLint("CheckResult")
    private void refreshToken(AccessToken token, LoginService loginService, SyncRecordDao syncRecordDao) {
        SyncRecord record = syncRecordDao.findOneByKey(AccessTokenRefreshJob.KEY_REFRESH_TOKEN);

        if (record == null) {
            syncRecordDao.save(new SyncRecord(AccessTokenRefreshJob.KEY_REFRESH_TOKEN, new Date()));
            return;
        }

        long tokenExpiresIn = TimeUnit.HOURS.convert(
                token.getExpiry() - new Date().getTime(),
                TimeUnit.MILLISECONDS);

        String tokenExpiryMessage = tokenExpiresIn + " hours before token expires";
        Timber.d(tokenExpiryMessage);

        if (tokenExpiresIn < 24 || record.lastSyncedYesterday()) {
            loginService.refreshToken(token)
                    .subscribe(user -> {
                                Timber.d("User access token refreshed");
                                // Only a successful refresh moves the record's timestamp forward.
                                record.setLastSynced(new Date());
                                syncRecordDao.save(record);
                            },
                            throwable -> {
                                String message = "Unable to refresh access token. "
                                        + NetworkUtil.errorMessage(throwable)
                                        + ". " + tokenExpiryMessage;
                                logServerError(throwable, message, getContext());
                                invalidAccessToken = NetworkUtil.isAuthenticationError(throwable);
                            });
        } else {
            // When no refresh is due, the account reload still lets an authentication error mark
            // the token invalid.
            loginService.reloadAccount()
                    .subscribe(user -> Timber.d("User account is still valid"),
                            throwable -> {
                                String message = "Unable to load account details "
                                        + NetworkUtil.errorMessage(throwable);
                                logServerError(throwable, message, getContext());
                                invalidAccessToken = NetworkUtil.isAuthenticationError(throwable);
                            });
        }
    }

    /**
     * Network, validation and database-locked errors are only logged. Authentication errors also
     * post a login notification when a context is given. Anything else goes through Timber.e.
     */
    public static void logServerError(Throwable throwable, String message, Context context) {
        // The checks run in order, so an error that NetworkUtil classes as both a network and an
        // authentication error is only logged and posts no notification.
        if (NetworkUtil.isNetworkError(throwable) || NetworkUtil.isValidationError(throwable)
                || throwable instanceof SQLiteDatabaseLockedException) {
            Timber.d(throwable, message);
        } else if (NetworkUtil.isAuthenticationError(throwable)) {
            Timber.d(throwable, message);
            if (context != null) {
                LoginService.addLoginNotification(context, message);
            }
        } else {
            Timber.e(throwable, message);
        }
    }

}

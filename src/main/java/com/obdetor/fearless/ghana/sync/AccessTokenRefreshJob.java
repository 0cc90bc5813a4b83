package com.obdetor.fearless.ghana.sync;

import android.annotation.SuppressLint;

import com.evernote.android.job.c_2;
import com.evernote.android.job.i;
import com.evernote.android.job.m;
import com.obdetor.fearless.ghana.AppComponent;
import com.obdetor.fearless.ghana.Injector;
import com.obdetor.fearless.ghana.auth.AccessToken;
import com.obdetor.fearless.ghana.auth.LoginService;
import com.obdetor.fearless.ghana.network.NetworkUtil;

import java.util.Date;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Periodic job that refreshes the access token when it is close to expiry or was last refreshed
 * yesterday.
 */
public class AccessTokenRefreshJob extends c_2 {

    public static final String TAG = "AccessTokenRefreshJob";
    public static final String KEY_REFRESH_TOKEN = "KEY_REFRESH_TOKEN";
    private boolean retry;

    /**
     * Only one job per tag is queued. It runs within 12 to 15 hours, on a connected network.
     */
    public static void schedule() {
        Set<m> pendingJobs = i.a().a("AccessTokenRefreshJob");
        if (pendingJobs.isEmpty()) {
            e.a.a_2.a("Schedule token refresh job");
            new m.b_2(TAG)
                    .a(TimeUnit.HOURS.toMillis(12),
                            TimeUnit.HOURS.toMillis(15))
                    .a(m.d_2.CONNECTED)
                    .a(true)
                    .b()
                    .D();
        } else {
            e.a.a_2.a("token refresh job already scheduled");
        }
    }

    @SuppressLint("CheckResult")
    @Override
    protected c_2.b_2 onRunJob(c_2.a_2 params) {
        AppComponent appComponent = Injector.getAppComponent(getContext());

        LoginService loginService = appComponent.loginService();

        AccessToken accessToken = loginService.getAccessTokenDao().findCurrentAsync();
        SyncRecordDao dao = appComponent.appDatabase().syncRecordDao();

        // A missing or expired token ends the chain: SUCCESS is returned without scheduling the
        // next run.
        if (accessToken == null || accessToken.hasExpired()) {
            e.a.a_2.a("Token is missing or has expired");
            return b_2.SUCCESS;
        }

        SyncRecord record = dao.findOneByKey(KEY_REFRESH_TOKEN);

        // The first run stores the record with the current time.
        if (record == null) {
            record = new SyncRecord(KEY_REFRESH_TOKEN, new Date());
            dao.save(record);
        }

        // Truncated to whole hours, so 23 h 59 min counts as 23 and triggers a refresh.
        long tokenExpiresIn = TimeUnit.HOURS.convert(
                accessToken.getExpiry() - new Date().getTime(),
                TimeUnit.MILLISECONDS);

        if (tokenExpiresIn < 24 || record.lastSyncedYesterday()) {
            loginService.refreshToken(accessToken)
                    .a(user -> {
                                e.a.a_2.a("User access token refreshed");
                                retry = false;
                            },
                            throwable -> {
                                retry = true;
                                String message = "Unable to refresh access token. " + NetworkUtil.errorMessage(throwable);
                                if (NetworkUtil.isNetworkError(throwable) ||
                                        NetworkUtil.isAuthenticationError(throwable) ||
                                        NetworkUtil.isValidationError(throwable)) {
                                    e.a.a_2.a(throwable, message);
                                } else {
                                    e.a.a_2.d(throwable, message);
                                }
                            });
        }

        // retry is set in the callbacks, so it reflects this refresh only if the refresh has
        // completed before this line.
        if (retry) {
            return b_2.RESCHEDULE;
        }

        // Queues the next run. schedule() does nothing when one is already pending.
        schedule();

        return b_2.SUCCESS;
    }
}

/*
 * Robolectric test of the access token refresh job: it logs in, schedules the job and runs it
 * through android-job's platform service code, then compares the stored token before and after
 * with the one the network layer holds. setUp builds a fresh app and keeps its login service for
 * token lookups.
 */
package com.obdetor.fearless.ghana.sync;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;
import com.evernote.android.job.v21.PlatformJobService;
import com.obdetor.fearless.ghana.AppHost;
import com.obdetor.fearless.ghana.auth.AccessToken;
import com.obdetor.fearless.ghana.auth.LoginService;
import com.obdetor.fearless.ghana.network.NetworkModule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class AccessTokenRefreshJobTest {

    private LoginService loginService;

    @Before
    public void setUp() {
        // A fresh app per test, so no token or job from another test is left behind.
        loginService = AppHost.freshApp().loginService();
    }

    /** A token that ends within a day is exchanged for a new one, and the job is queued again. */
    @Test
    public void tokenNearItsEndIsRefreshed() {
        AppHost.logIn("agent", "fearless1");
        AccessToken old = AppHost.background(() -> loginService.getAccessTokenDao().findCurrentAsync());
        // Clears every pending job so the one scheduled next is the only request run() can pick.
        JobManager.instance().cancelAll();
        AccessTokenRefreshJob.schedule();

        assertEquals(Job.Result.SUCCESS, run(AccessTokenRefreshJob.TAG));

        AccessToken current = AppHost.background(() -> loginService.getAccessTokenDao().findCurrentAsync());
        // The stored token changed, the network layer uses the new one, and the job is queued
        // again.
        assertNotEquals(old.getAccessToken(), current.getAccessToken());
        assertEquals(current.getAccessToken(), NetworkModule.getAccessToken());
        assertFalse(JobManager.instance().getAllJobRequestsForTag(AccessTokenRefreshJob.TAG).isEmpty());
    }

    /** Runs the pending job with this tag the way android-job's platform service does. */
    private static Job.Result run(String tag) {
        // Takes the first pending request for the tag; with none, next() throws.
        JobRequest request = JobManager.instance().getAllJobRequestsForTag(tag).iterator().next();
        PlatformJobService service = Robolectric.setupService(PlatformJobService.class);
        JobProxy.Common common = new JobProxy.Common(service, new JobCat(tag), request.getJobId());
        // The request is executed inside background(), like the token lookups above.
        return AppHost.background(() -> common.executeJobRequest(common.getPendingRequest(true, true), null));
    }
}

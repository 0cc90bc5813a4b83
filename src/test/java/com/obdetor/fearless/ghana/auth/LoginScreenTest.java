/*
 * Runs the login screen end to end. A first start of MainActivity leads to LoginActivity, and a
 * valid login opens the sales start, stores the access token and user, and schedules work with the
 * JobManager. The other tests submit blank fields or a wrong password. They check that the form
 * error or the server's message shows and that NetworkModule holds no token.
 */
package com.obdetor.fearless.ghana.auth;

import android.app.Activity;
import android.widget.TextView;

import com.evernote.android.job.JobManager;
import com.obdetor.fearless.ghana.AppComponent;
import com.obdetor.fearless.ghana.AppHost;
import com.obdetor.fearless.ghana.MainActivity;
import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.network.NetworkModule;
import com.obdetor.fearless.ghana.salesFlow.intro.SalesFlowStartActivity;
import com.obdetor.fearless.ghana.sync.AccessTokenRefreshJob;
import com.obdetor.fearless.ghana.sync.BackgroundSyncService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {

    private AppComponent app;

    @Before
    public void setUp() {
        app = AppHost.freshApp();
        // Any jobs already scheduled are cancelled, so the job checks at the end of the first test
        // see only what this login requested.
        JobManager.instance().cancelAll();
    }

    @Test
    public void firstStartLogsInStoresTheSessionAndOpensTheSalesStart() {
        AppHost.launch(MainActivity.class);
        // Picks up the activity that MainActivity started, which must be the login screen.
        Activity login = AppHost.followNextActivity();
        assertTrue(login instanceof LoginActivity);

        Activity next = AppHost.logIn(login, "agent", "fearless1");

        assertTrue(next instanceof SalesFlowStartActivity);
        AccessToken token = AppHost.background(() -> app.loginService().getAccessTokenDao().findCurrentAsync());
        // The token stored in the database must equal the one NetworkModule holds in memory after
        // the login.
        assertEquals(NetworkModule.getAccessToken(), token.getAccessToken());
        assertEquals("Ama Mensah", AppHost.background(() -> app.loginService().loadCurrentUser()).getName());
        JobManager jobs = JobManager.instance();
        // An immediate sync may already have run by now.
        assertTrue(!jobs.getAllJobRequestsForTag(BackgroundSyncService.TAG).isEmpty()
                || !jobs.getAllJobsForTag(BackgroundSyncService.TAG).isEmpty());
        // The token refresh job must have a pending request. Unlike the sync job, it is not
        // allowed to have run already.
        assertFalse(jobs.getAllJobRequestsForTag(AccessTokenRefreshJob.TAG).isEmpty());
    }

    @Test
    public void emptyUserNameOrPasswordIsRefusedOnTheForm() {
        // A username of one space is refused the same way as an empty password below. Each shows
        // the required-field error on its own input.
        Activity login = AppHost.logIn(" ", "fearless1");
        TextView username = login.findViewById(R.id.login_username);
        assertEquals(login.getString(R.string.error_field_required), username.getError());

        login = AppHost.logIn("agent", "");
        TextView password = login.findViewById(R.id.login_password);
        assertEquals(login.getString(R.string.error_field_required), password.getError());
        // No token is held after either refused submission.
        assertNull(NetworkModule.getAccessToken());
    }

    @Test
    public void wrongCredentialsShowTheServersMessage() {
        Activity login = AppHost.logIn("agent", "wrong password");

        assertTrue(login instanceof LoginActivity);
        // The expected message is a literal returned for bad credentials, not a string resource of
        // the app.
        assertTrue(AppHost.visibleTexts(login.getWindow().getDecorView())
                .contains("The user credentials were incorrect."));
        assertNull(NetworkModule.getAccessToken());
    }
}

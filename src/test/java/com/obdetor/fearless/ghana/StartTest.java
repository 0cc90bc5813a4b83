/*
 * Each test writes a user and an access token straight into the emptied database and launches
 * MainActivity. It then reads which activity MainActivity asks for next and which token the
 * network module holds afterwards. setUp gives each test a fresh app, so no session or token from
 * another test carries over.
 */
package com.obdetor.fearless.ghana;

import android.content.Intent;

import com.obdetor.fearless.ghana.auth.AccessToken;
import com.obdetor.fearless.ghana.auth.LoginActivity;
import com.obdetor.fearless.ghana.auth.User;
import com.obdetor.fearless.ghana.database.AppDatabase;
import com.obdetor.fearless.ghana.network.NetworkModule;
import com.obdetor.fearless.ghana.salesFlow.intro.SalesFlowStartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** MainActivity routes to the sales start with a valid stored session, else to login. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private AppDatabase database;

    @Before
    public void setUp() {
        database = AppHost.freshApp().appDatabase();
    }

    @Test
    public void validSessionOpensTheSalesStart() {
        // The expiry is in epoch milliseconds, here one hour after now.
        storeSession(System.currentTimeMillis() + 3_600_000);

        assertEquals(SalesFlowStartActivity.class.getName(), startAndGetNextScreen());
        // The stored token is now the one the network module sends.
        assertEquals("stored-token", NetworkModule.getAccessToken());
    }

    @Test
    public void expiredTokenAtStartOpensLogin() {
        // This token expired one second before the launch.
        storeSession(System.currentTimeMillis() - 1_000);

        assertEquals(LoginActivity.class.getName(), startAndGetNextScreen());
        // The token stays null, as freshApp left it, because an expired token is not loaded.
        assertNull(NetworkModule.getAccessToken());
    }

    /**
     * The method returns the class name of the first of the app's own activities that MainActivity
     * requests. runUntil fails after the host's timeout if none comes.
     */
    private String startAndGetNextScreen() {
        AppHost.launch(MainActivity.class);
        Intent[] next = new Intent[1];
        AppHost.runUntil(() -> (next[0] = AppHost.nextStartedActivity()) != null);
        return next[0].getComponent().getClassName();
    }

    private void storeSession(long expiry) {
        User user = new User();
        user.setId(1);
        user.setUsername("agent");
        user.setName("Ama Mensah");
        user.setFirstName("Ama");
        AccessToken token = new AccessToken();
        token.setAccessToken("stored-token");
        token.setRefreshToken("stored-refresh");
        token.setExpiry(expiry);
        // Room rejects database access on the main thread, so the inserts run through the host's
        // background helper and finish before the launch.
        AppHost.background(() -> {
            database.userDao().insert(user);
            database.accessTokenDao().insert(token);
            return true;
        });
    }
}

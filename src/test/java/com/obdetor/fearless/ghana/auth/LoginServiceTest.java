/*
 * Calls LoginService directly instead of going through a screen. One test makes StubBackend fail
 * the next request with 500 and checks how NetworkUtil.remapError turns the failure into a
 * NetworkError. The other signs in a second agent and checks that the stored user is replaced and
 * the first agent's policy removed. Blocking calls run through AppHost.background.
 */
package com.obdetor.fearless.ghana.auth;

import static com.obdetor.fearless.ghana.AppHost.background;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.obdetor.fearless.ghana.AppComponent;
import com.obdetor.fearless.ghana.AppHost;
import com.obdetor.fearless.ghana.models.Purchase;
import com.obdetor.fearless.ghana.network.NetworkError;
import com.obdetor.fearless.ghana.network.NetworkUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.Observable;
import stub.backend.StubBackend;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class LoginServiceTest {

    private LoginService loginService;

    @Before
    public void setUp() {
        loginService = AppHost.freshApp().loginService();
    }

    @Test
    public void serverErrorReachesTheCallerWithItsCodeAndMessage() {
        // Only the next request fails, so the login after it in other tests gets a normal answer.
        StubBackend.failNextRequest(500);

        Throwable error = NetworkUtil.remapError(failure(loginService.login("agent", "fearless1")));

        assertEquals(500, ((NetworkError) error).getResponseCode());
        assertEquals("Server Error", error.getMessage());
        // A 500 from the server is not classed as a debug error.
        assertFalse(NetworkUtil.isDebugError(error));
    }

    @Test
    public void anotherAgentsLoginRemovesThePreviousAgentsPolicies() {
        AppComponent app = AppHost.loggedIn();
        // A policy stored under the first agent, which the second agent's login must remove.
        Purchase sale = AppHost.policy(app, "Abena", "0245556668", 11, new Date(), false);

        User agent2 = background(() -> app.loginService().login("agent2", "fearless2").blockingFirst());

        assertEquals(agent2.getId(), background(() -> app.appDatabase().userDao().getUser()).getId());
        assertNull(background(() -> app.appDatabase().purchaseDao().findById(sale.getId())));
    }

    /**
     * Blocks on the observable's first item and returns the exception that escapes. A call that
     * succeeds fails the test instead.
     */
    private static Throwable failure(Observable<?> observable) {
        try {
            background(observable::blockingFirst);
        } catch (RuntimeException e) {
            return e;
        }
        throw new AssertionError("The call succeeded");
    }
}

package com.obdetor.fearless.ghana.auth;

import static com.obdetor.fearless.ghana.AppHost.background;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obdetor.fearless.ghana.AppHost;
import com.obdetor.fearless.ghana.network.NetworkError;
import com.obdetor.fearless.ghana.network.NetworkModule;
import com.obdetor.fearless.ghana.network.NetworkUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.Observable;
import stub.backend.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class LoginServiceTest {

    private LoginService loginService;

    @Before
    public void setUp() {
        loginService = AppHost.freshApp().loginService();
    }

    @Test
    public void loginStoresTheAccountAndItsToken() {
        User user = background(loginService.login("agent", "fearless1")::blockingFirst);

        assertEquals("Ama Mensah", user.getName());
        assertEquals("agent", background(loginService::loadCurrentUser).getUsername());
        AccessToken token = background(() -> loginService.getAccessTokenDao().findCurrentAsync());
        assertEquals(NetworkModule.getAccessToken(), token.getAccessToken());
        assertFalse(token.hasExpired());
    }

    @Test
    public void refusedLoginIsAnAuthenticationError() {
        Throwable error = NetworkUtil.remapError(failure(loginService.login("agent", "wrong password")));

        assertTrue(NetworkUtil.isAuthenticationError(error));
        assertEquals("The user credentials were incorrect.", NetworkUtil.errorMessage(error));
    }

    @Test
    public void serverErrorReachesTheCallerWithItsCodeAndMessage() {
        StubBackend.failNextRequest(500);

        Throwable error = NetworkUtil.remapError(failure(loginService.login("agent", "fearless1")));

        assertEquals(500, ((NetworkError) error).getResponseCode());
        assertEquals("Server Error", error.getMessage());
        assertFalse(NetworkUtil.isDebugError(error));
    }

    private static Throwable failure(Observable<?> observable) {
        try {
            background(observable::blockingFirst);
        } catch (RuntimeException e) {
            return e;
        }
        throw new AssertionError("The call succeeded");
    }
}

package com.obdetor.fearless.ghana.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obdetor.fearless.ghana.Injector;
import com.obdetor.fearless.ghana.network.NetworkError;
import com.obdetor.fearless.ghana.network.NetworkModule;
import com.obdetor.fearless.ghana.network.NetworkUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import stub.backend.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class LoginServiceTest {

    private LoginService loginService;

    @Before
    public void setUp() {
        StubBackend.start();
        loginService = Injector.getAppComponent(RuntimeEnvironment.getApplication()).loginService();
    }

    @Test
    public void loginStoresTheAccountAndItsToken() {
        User user = background(loginService.login("agent", "fearless1"));

        assertEquals("Ama Mensah", user.getName());
        assertEquals("agent", background(Observable.fromCallable(loginService::loadCurrentUser)).getUsername());
        AccessToken token = background(Observable.fromCallable(
                () -> loginService.getAccessTokenDao().findCurrentAsync()));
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

    /** Room refuses the main thread, so the calls run on the I/O scheduler, as the screens do. */
    private static <T> T background(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).blockingFirst();
    }

    private static Throwable failure(Observable<?> observable) {
        try {
            background(observable);
        } catch (RuntimeException e) {
            return e;
        }
        throw new AssertionError("The call succeeded");
    }
}

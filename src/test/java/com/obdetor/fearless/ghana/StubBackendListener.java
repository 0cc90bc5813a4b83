package com.obdetor.fearless.ghana;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import stub.backend.StubBackend;

/**
 * Starts the stand-in back end before the first test (surefire registers this listener), so that
 * Config points the app at it in every Robolectric sandbox, whichever test loads Config first.
 */
public class StubBackendListener extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        StubBackend.start();
    }
}

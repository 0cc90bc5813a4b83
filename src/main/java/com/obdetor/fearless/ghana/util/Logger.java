package com.obdetor.fearless.ghana.util;

import android.content.Context;

import com.obdetor.fearless.ghana.network.NetworkUtil;

import timber.log.Timber;

/**
 * Logs through Timber under the simple name of the class that owns it.
 */
public class Logger {

    private final String tag;

    public Logger(Class<?> owner) {
        this.tag = owner.getSimpleName();
    }

    public void debug(String message) {
        Timber.tag(tag).d(message);
    }

    public void debug(String message, Throwable throwable) {
        Timber.tag(tag).d(throwable, message);
    }

    public void warning(String message, Throwable throwable) {
        Timber.tag(tag).w(throwable, message);
    }

    public void error(String message) {
        Timber.tag(tag).e(message);
    }

    public void error(String message, Throwable throwable) {
        Timber.tag(tag).e(throwable, message);
    }

    /**
     * A failed call to the back end: the failures the app expects (no network, a refused session,
     * invalid input, a locked database) at debug level, anything else as an error.
     */
    public void logServerError(Throwable throwable, String message, Context context) {
        if (NetworkUtil.isDebugError(throwable)) {
            debug(message, throwable);
        } else {
            error(message, throwable);
        }
    }
}

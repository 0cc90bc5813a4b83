package com.obdetor.fearless.ghana.util;

import android.content.Context;

import com.obdetor.fearless.ghana.sync.BackgroundSyncService;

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
     * A failed call to the back end, logged as the background sync logs it (an authentication
     * error also posts a login notification when a context is given).
     */
    public void logServerError(Throwable throwable, String message, Context context) {
        BackgroundSyncService.logServerError(throwable, message, context);
    }
}

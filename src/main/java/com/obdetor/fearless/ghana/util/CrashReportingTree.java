package com.obdetor.fearless.ghana.util;

import android.content.Context;
import android.util.Log;

import com.obdetor.fearless.ghana.auth.User;

import java.util.ArrayDeque;
import java.util.Deque;

import timber.log.Timber;

/**
 * A Timber tree that keeps the last messages as breadcrumbs and reports warnings and errors
 * through the Android log, with the agent they happened to and the breadcrumbs before them.
 * No crash-reporting service is used.
 */
public class CrashReportingTree extends Timber.Tree {

    private static final String TAG = "FearlessCrash";
    private static final int MAX_BREADCRUMBS = 20;

    private static final Deque<String> breadCrumbs = new ArrayDeque<>();
    private static volatile String contextUser;

    private final String appName;

    public CrashReportingTree(Context context) {
        this.appName = context.getPackageName();
    }

    public static void setContextUser(User user) {
        contextUser = user == null ? null : user.getUsername();
    }

    public static void clearBreadCrumbs() {
        synchronized (breadCrumbs) {
            breadCrumbs.clear();
        }
    }

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        synchronized (breadCrumbs) {
            if (priority < Log.WARN) {
                if (breadCrumbs.size() == MAX_BREADCRUMBS) {
                    breadCrumbs.removeFirst();
                }
                breadCrumbs.addLast((tag == null ? "" : tag + ": ") + message);
                return;
            }
            Log.println(priority, TAG, appName + " [user " + contextUser + "] " + message
                    + "\nbreadcrumbs: " + breadCrumbs);
        }
    }
}

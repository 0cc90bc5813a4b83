/*
 * Keeps one AppComponent per process, built lazily on the first request inside a check, lock and
 * re-check sequence. DatabaseModule receives the application context rather than the caller's
 * context, so the component does not hold on to an Activity.
 */
package com.obdetor.fearless.ghana;

import android.content.Context;

import com.obdetor.fearless.ghana.database.DatabaseModule;

public class Injector {

    private static AppComponent appComponent;

    public static AppComponent getAppComponent(Context context) {
        if (appComponent == null) {
            synchronized (Injector.class) {
                if (appComponent == null) {
                    appComponent = DaggerAppComponent.builder()
                            .databaseModule(new DatabaseModule(context.getApplicationContext()))
                            .build();
                }
            }
        }

        return appComponent;
    }
}

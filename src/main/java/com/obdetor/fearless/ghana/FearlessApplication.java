/*
 * Application start-up that plants the crash-reporting Timber tree first, so later log calls go
 * through it. It then builds the Dagger component eagerly and registers the sync job creator with
 * JobManager before scheduling background sync. Finally it initialises PRDownloader.
 */
package com.obdetor.fearless.ghana;

import android.app.Application;

import com.downloader.PRDownloader;
import com.evernote.android.job.JobManager;
import com.obdetor.fearless.ghana.sync.BackgroundSyncService;
import com.obdetor.fearless.ghana.sync.SyncJobCreator;
import com.obdetor.fearless.ghana.util.CrashReportingTree;

import timber.log.Timber;

public class FearlessApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        Timber.plant(new CrashReportingTree(this));

        Injector.getAppComponent(this);
        JobManager.create(this).addJobCreator(new SyncJobCreator());

        BackgroundSyncService.scheduleTasks(false);

        PRDownloader.initialize(this);
    }
}

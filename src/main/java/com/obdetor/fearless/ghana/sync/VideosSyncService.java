/*
 * Downloads videos from the server on each sync pass, with no staleness check, and logs how many
 * were fetched. Failures are logged through Timber with the message extracted from the error.
 * Errors that NetworkUtil marks as debug errors go to the debug level, and the rest go to the
 * error level.
 */
package com.obdetor.fearless.ghana.sync;

import android.annotation.SuppressLint;
import android.content.Context;

import com.obdetor.fearless.ghana.network.NetworkUtil;
import com.obdetor.fearless.ghana.training.videos.VideosRepository;
import com.obdetor.fearless.ghana.util.StringUtils;

import timber.log.Timber;

public class VideosSyncService implements SyncService {
    private final VideosRepository repository;

    public VideosSyncService(VideosRepository repository) {
        this.repository = repository;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onPerformSync(final Context context) {
        Timber.d("Sync videos");
        repository.restoreFromServer()
                .subscribe(videos -> Timber.d("Videos fetched %d", videos.size()), error -> {
                    // The context is used only here, to resolve resources for the error message.
                    String errMsg = StringUtils.extractSyncMessage(error, context.getResources());
                    if (NetworkUtil.isDebugError(error)) {
                        Timber.d(error, "Unable to load videos. %s", errMsg);
                    } else {
                        Timber.e(error, "Unable to load videos. %s", errMsg);
                    }
                });
    }
}

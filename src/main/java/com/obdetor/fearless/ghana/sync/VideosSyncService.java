package com.obdetor.fearless.ghana.sync;

import android.annotation.SuppressLint;
import android.content.Context;

import com.obdetor.fearless.ghana.network.NetworkUtil;
import com.obdetor.fearless.ghana.training.videos.VideosRepository;
import com.obdetor.fearless.ghana.util.StringUtils;

import e.a.a_2;

/**
 * Fetches videos from the server on every sync and logs the count or the error.
 */
public class VideosSyncService implements SyncService {
    private final VideosRepository repository;

    public VideosSyncService(VideosRepository repository) {
        this.repository = repository;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onPerformSync(final Context context) {
        a_2.a("Sync videos");
        repository.restoreFromServer()
                .a(videos -> a_2.a("Videos fetched %d", videos.size()), error -> {
                    // Reads resources from context, so context must be non-null when the error
                    // lambda runs.
                    String errMsg = StringUtils.extractSyncMessage(error, context.getResources());
                    // isDebugError selects which of the two logging calls receives the error.
                    if (NetworkUtil.isDebugError(error)) {
                        a_2.a(error, "Unable to load videos. %s", errMsg);
                    } else {
                        a_2.d(error, "Unable to load videos. %s", errMsg);
                    }
                });
    }
}

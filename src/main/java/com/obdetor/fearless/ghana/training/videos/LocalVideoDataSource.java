/*
 * Local video store: save, find by id, page through all videos, and delete those not in a list.
 */
package com.obdetor.fearless.ghana.training.videos;

import android.arch.paging.DataSource;

import java.util.List;

public interface LocalVideoDataSource {
    void save(Video video);

    Video findById(long id);

    DataSource.Factory<Integer, Video> loadAll();

    void deleteMissing(List<Long> ids);
}

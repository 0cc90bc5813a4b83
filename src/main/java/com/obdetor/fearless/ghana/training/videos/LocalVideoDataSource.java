package com.obdetor.fearless.ghana.training.videos;

import android.arch.b.d_2;

import java.util.List;

public interface LocalVideoDataSource {
    void save(Video video);

    /**
     * Returns null when no row has this id.
     */
    Video findById(long id);

    d_2.a_2<Integer, Video> loadAll();

    /**
     * Removes every stored video whose id is not in the given list.
     */
    void deleteMissing(List<Long> ids);
}

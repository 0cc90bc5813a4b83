/*
 * Room data-access contract for the Objection table: bulk upsert, a live list ordered by title, a
 * live single lookup by id, a row count, and deletion of every row whose id is absent from a given
 * list.
 */
package com.obdetor.fearless.ghana.training.objections;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import java.util.List;

@Dao
public interface ObjectionDao {
    /**
     * A row that conflicts on a key is replaced, so reloading a page overwrites objections that
     * are already stored.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Objection> objections);

    @Query("SELECT * FROM Objection ORDER BY title")
    LiveData<List<Objection>> allObjections();

    @Query("SELECT * FROM Objection WHERE id  = :id")
    LiveData<Objection> findOne(Long id);

    @Query("SELECT COUNT(*) FROM Objection")
    int countAllObjections();

    /**
     * Returns the number of rows deleted.
     */
    @Query("DELETE FROM Objection where id not in(:currentIds)")
    int removeDeleted(List<Long> currentIds);
}

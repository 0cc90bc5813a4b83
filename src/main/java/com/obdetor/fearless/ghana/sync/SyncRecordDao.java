/*
 * Persistence contract for SyncRecord rows: write one record, or look one up by its key.
 */
package com.obdetor.fearless.ghana.sync;

public interface SyncRecordDao {
    void save(SyncRecord syncRecord);

    SyncRecord findOneByKey(String key);
}

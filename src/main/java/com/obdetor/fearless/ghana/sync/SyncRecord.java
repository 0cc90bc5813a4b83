/*
 * Stores, per key, when that kind of data was last synced, and judges whether the stored time is
 * stale.
 */
package com.obdetor.fearless.ghana.sync;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class SyncRecord {
    private String key;
    private Date lastSynced;

    public SyncRecord(String key, Date lastSynced) {
        this.key = key;
        this.lastSynced = lastSynced;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Date getLastSynced() {
        return lastSynced;
    }

    public void setLastSynced(Date lastSynced) {
        this.lastSynced = lastSynced;
    }

    public long hoursAfterLastSync() {
        Date now = new Date();
        long diff = now.getTime() - lastSynced.getTime();
        return TimeUnit.HOURS.convert(diff, TimeUnit.MILLISECONDS);
    }

    /**
     * Uses whole hours, truncated: a gap of 24 h 59 min converts to 24 and counts as recent, while
     * a gap of 25 h returns true.
     */
    public boolean lastSyncedYesterday() {
        return hoursAfterLastSync() > 24L;
    }
}

/*
 * Contract for items that expose when they were last synced and whether a sync is still pending.
 */
package com.obdetor.fearless.ghana.sync;

import java.util.Date;

public interface Syncable {
    Date getLastSynced();

    boolean isSyncPending();
}

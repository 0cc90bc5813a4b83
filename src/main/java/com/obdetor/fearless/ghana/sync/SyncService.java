/*
 * Contract for one kind of data sync, run with the caller's Context.
 */
package com.obdetor.fearless.ghana.sync;

import android.content.Context;

public interface SyncService {
    void onPerformSync(final Context context);
}

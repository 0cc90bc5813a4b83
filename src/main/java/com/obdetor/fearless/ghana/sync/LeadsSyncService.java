/*
 * Sync step that restores leads from the server when none are stored as synced, then sends every
 * locally unsynced lead to the server. Restored pages are requested one after another, each from
 * the previous page's success callback.
 */
package com.obdetor.fearless.ghana.sync;

import android.content.Context;

import io.reactivex.internal.functions.Functions;

import com.obdetor.fearless.ghana.followUp.FollowUpDetails;
import com.obdetor.fearless.ghana.followUp.FollowUpRepository;
import com.obdetor.fearless.ghana.util.Logger;

public class LeadsSyncService implements SyncService {

    private final Logger LOGGER = new Logger(getClass());
    private final FollowUpRepository repository;

    public LeadsSyncService(FollowUpRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onPerformSync(Context context) {
        LOGGER.debug("Sync leads");

        // The restore is started before the send loop. Whether it finishes first depends on when
        // its subscription completes.
        if (repository.getDao().countTotalSynced() == 0) {
            restore(1);
        }

        sendToServer();
    }

    private void sendToServer() {
        // Each lead is sent on its own subscription. A failure is logged and does not stop the
        // other sends.
        for (FollowUpDetails details : repository.getDao().findAllUnSynced()) {
            repository.saveToServer(details).subscribe(
                    Functions.emptyConsumer(), e -> LOGGER.debug("Unable to send lead to server", e)
            );
        }
    }

    private void restore(int page) {
        // The second argument is passed as null. A failed page ends the chain, and later pages are
        // not requested.
        repository.restoreFromServer(page, null).subscribe(
                pageable -> {
                    if (pageable.hasNext()) {
                        restore(pageable.getNextPage());
                    }
                }, e -> LOGGER.debug("Unable to load leads from server", e)
        );
    }
}

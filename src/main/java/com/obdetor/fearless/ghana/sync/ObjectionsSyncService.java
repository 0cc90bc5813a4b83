/*
 * Fills the local objection store from the server only while it is empty, requesting pages one
 * after another.
 */
package com.obdetor.fearless.ghana.sync;

import android.content.Context;

import com.obdetor.fearless.ghana.training.objections.ObjectionsRepository;
import com.obdetor.fearless.ghana.util.Logger;

public class ObjectionsSyncService implements SyncService {
    private final ObjectionsRepository repository;
    private final Logger logger = new Logger(getClass());

    public ObjectionsSyncService(ObjectionsRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onPerformSync(final Context context) {
        logger.debug("Sync objections");

        // A store holding at least one objection skips the download entirely, so existing rows are
        // not refreshed here.
        if (repository.getDao().countAllObjections() == 0) {
            loadObjections(1);
        }
    }

    private void loadObjections(int nextPage) {
        repository.remoteLoad(nextPage).subscribe(page -> {
            // Recursing from the success callback requests the next page only after the current
            // one arrives, and an error stops the chain.
            if (page.hasNext())
                loadObjections(page.getNextPage());
        }, e -> logger.debug("Unable to load objections", e));
    }

}

/*
 * Sync step that downloads quotes only when the local quote table is empty, requesting pages one
 * after another from page 1 as each page's result arrives.
 */
package com.obdetor.fearless.ghana.sync;

import android.content.Context;

import com.obdetor.fearless.ghana.training.quotes.QuoteRepository;
import com.obdetor.fearless.ghana.util.Logger;

public class DailyQuotesSyncService implements SyncService {

    private final QuoteRepository repository;
    private final Logger logger = new Logger(getClass());

    public DailyQuotesSyncService(QuoteRepository repository) {
        this.repository = repository;
    }


    @Override
    public void onPerformSync(Context context) {
        logger.debug("Sync quotes");
        // If at least one quote is stored, nothing is downloaded, even if earlier pages are
        // missing.
        if (repository.getQuoteDao().countAllQuotes() == 0) {
            loadQuotes(1);
        }
    }

    private void loadQuotes(int page) {
        // A failed page is logged at debug level and ends the chain, so no later pages are
        // requested.
        repository.loadFromServer(page).subscribe(
                quotePage -> {
                    if (quotePage.hasNext()) {
                        // The next page is requested from inside the success callback, so pages
                        // are fetched in order, one at a time.
                        loadQuotes(quotePage.getNextPage());
                    }
                },
                e -> {
                    logger.debug("Unable to load quotes ", e);
                }
        );
    }
}

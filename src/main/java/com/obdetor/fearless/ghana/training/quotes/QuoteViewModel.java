package com.obdetor.fearless.ghana.training.quotes;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.o;
import android.arch.lifecycle.t;
import android.arch.lifecycle.u;

public class QuoteViewModel extends u {
    private QuoteRepository repository;
    private final o<Long> currentQuoteId = new o<>();
    /**
     * Each new id switches the observed source to that id's lookup. The repository must be set
     * before the first id arrives.
     */
    private LiveData<Quote> current = t.b(currentQuoteId, quoteId -> repository.findById(quoteId));


    public LiveData<Quote> getCurrent() {
        return current;
    }

    public void setCurrentQuoteId(Long quoteId) {
        // Null is stored as 0, the same "no quote" id the repository uses for an empty table.
        currentQuoteId.b(quoteId == null ? 0 : quoteId);
    }

    public QuoteRepository getRepository() {
        return repository;
    }

    public void setRepository(QuoteRepository repository) {
        this.repository = repository;
    }
}

/*
 * Holds the current quote id and derives an observable quote from it. Each new id switches current
 * to the repository's LiveData for that id and drops the previous source. The repository must be
 * set before the first id is pushed, because the switchMap function reads it at that point.
 */
package com.obdetor.fearless.ghana.training.quotes;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;

public class QuoteViewModel extends ViewModel {
    private QuoteRepository repository;
    private final MutableLiveData<Long> currentQuoteId = new MutableLiveData<>();
    private LiveData<Quote> current = Transformations.switchMap(currentQuoteId, quoteId -> repository.findById(quoteId));


    public LiveData<Quote> getCurrent() {
        return current;
    }

    public void setCurrentQuoteId(Long quoteId) {
        // A null id is stored as 0, which finds no row and so yields a null quote instead of
        // failing.
        currentQuoteId.setValue(quoteId == null ? 0 : quoteId);
    }

    public QuoteRepository getRepository() {
        return repository;
    }

    public void setRepository(QuoteRepository repository) {
        this.repository = repository;
    }
}

/*
 * Connects the quote web service to the local DAO. Downloaded pages are written to the store as
 * they pass through, and id-based calls read from the store. Every Observable here does its DAO
 * work only when subscribed, so the caller chooses the thread. The fragment wraps each one in
 * UIUtils.runInBackground.
 */
package com.obdetor.fearless.ghana.training.quotes;

import android.arch.lifecycle.LiveData;

import com.obdetor.fearless.ghana.network.Page;
import io.reactivex.Observable;

import java.util.List;
import java.util.Random;

public class QuoteRepository {

    private QuoteDao quoteDao;
    private QuoteWebService webService;
    private Random random = new Random();

    public QuoteRepository(QuoteDao quoteDao, QuoteWebService webService) {
        this.quoteDao = quoteDao;
        this.webService = webService;
    }

    public Observable<Page<Quote>> loadFromServer(int page) {
        // doOnNext stores each page before it reaches the subscriber, so a page's quotes are
        // already saved when the fragment's onNext runs.
        return webService.list(page).doOnNext(quotePage -> {
            quoteDao.insertAll(quotePage.getContent());
        });
    }

    public Observable<Integer> removeDeleted(List<Long> quoteIds) {
        return Observable.just(quoteIds).map(ids -> quoteDao.removeDeleted(ids));
    }

    public Observable<Long> getRandomQuoteId() {
        // just(0) only serves as a trigger, so the id query runs at subscription time rather than
        // on the calling thread right away.
        return Observable.just(0).map((integer) -> quoteDao.getQuoteIds())
                .map(quoteIds -> {
                    if (quoteIds.isEmpty()) {
                        // An empty table yields 0, an id with no row, so the lookup returns null.
                        // With ids [3, 8, 12], nextInt(3) returning 1 picks 8.
                        return 0L;
                    } else {
                        return quoteIds.get(random.nextInt(quoteIds.size()));
                    }
                });
    }

    public LiveData<Quote> findById(long quoteId) {
        return quoteDao.findById(quoteId);
    }

    public QuoteDao getQuoteDao() {
        return quoteDao;
    }

    public void setQuoteDao(QuoteDao quoteDao) {
        this.quoteDao = quoteDao;
    }

    public QuoteWebService getWebService() {
        return webService;
    }

    public void setWebService(QuoteWebService webService) {
        this.webService = webService;
    }
}

/*
 * Data access contract for stored quotes: bulk insert, listing ids, observing one quote by id,
 * counting rows, and deleting every row not in a keep list.
 */
package com.obdetor.fearless.ghana.training.quotes;

import android.arch.lifecycle.LiveData;

import java.util.List;

public interface QuoteDao {

    void insertAll(List<Quote> quotes);

    List<Long> getQuoteIds();

    LiveData<Quote> findById(long id);

    int countAllQuotes();

    int removeDeleted(List<Long> quoteIds);
}

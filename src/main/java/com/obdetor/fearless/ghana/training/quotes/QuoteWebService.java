/*
 * Retrofit interface that fetches one page of quotes. For example, list(2) issues GET
 * training/quote?page=2 relative to the configured base URL.
 */
package com.obdetor.fearless.ghana.training.quotes;

import com.obdetor.fearless.ghana.network.Page;
import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface QuoteWebService {

    @GET("training/quote")
    Observable<Page<Quote>> list(@Query("page") int page);

}

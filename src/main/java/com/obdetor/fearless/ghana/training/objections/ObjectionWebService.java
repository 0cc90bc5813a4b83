/*
 * Retrofit API for the paged objection list at training/objection; the page number goes in the
 * page query parameter, and the result comes back as a Call or an RxJava Observable.
 */
package com.obdetor.fearless.ghana.training.objections;

import io.reactivex.Observable;

import com.obdetor.fearless.ghana.network.Page;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ObjectionWebService {

    @GET("training/objection")
    Call<Page<Objection>> loadPage(@Query("page") int page);

    @GET("training/objection")
    Observable<Page<Objection>> loadPageObservable(@Query("page") int page);
}

/*
 * Retrofit interface: a GET on sales/agent whose query parameters come from the map, returning an
 * Observable of pages of sale responses.
 */
package com.obdetor.fearless.ghana.stats.ext;

import io.reactivex.Observable;

import com.obdetor.fearless.ghana.network.Page;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import java.util.Map;

public interface SalesStatWebService {

    @GET("sales/agent")
    Observable<Page<SalesStatResponse>> list(@QueryMap Map<String, String> options);
}

/*
 * Retrofit interface for the follow-up endpoints. It offers a paged agent list filtered by query
 * parameters, a PUT that updates by external id and a POST that creates an entry. Each call
 * returns an Observable of the response body.
 */
package com.obdetor.fearless.ghana.followUp;

import io.reactivex.Observable;

import com.obdetor.fearless.ghana.network.Page;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import java.util.Map;

public interface FollowUpWebService {

  @GET("follow-up/agent")
  Observable<Page<FollowUpDetails>> list(@QueryMap Map<String, String> fields);

  @PUT("follow-up/{id}")
  Observable<FollowUpDetails> update(@Path("id") long externalId, @Body FollowUpDetails details);

  @POST("follow-up")
  Observable<FollowUpDetails> create(@Body FollowUpDetails details);
}

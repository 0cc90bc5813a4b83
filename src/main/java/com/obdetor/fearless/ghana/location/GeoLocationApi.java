/*
 * Retrofit declaration of a GET on geocode/json that sends coordinates as latlng plus a key and
 * emits the parsed Response.
 */
package com.obdetor.fearless.ghana.location;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GeoLocationApi {
    @GET("geocode/json")
    Observable<Response> decodeLocation(@Query("latlng") String latLng, @Query("key") String apiKey);
}

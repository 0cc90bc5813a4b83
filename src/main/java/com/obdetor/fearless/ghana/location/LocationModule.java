/*
 * Builds the geocoding client and the LocationService that uses it, and the LocationModule_
 * factory classes in this package call these static methods. The Retrofit client is rooted at
 * Config.GEOCODING_SERVER_URL and parses with the supplied Gson. Its RxJava2 adapter is what lets
 * GeoLocationApi return an Observable.
 */
package com.obdetor.fearless.ghana.location;

import com.google.gson.Gson;
import com.obdetor.fearless.ghana.Config;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class LocationModule {
    private static final String API_KEY = "YOUR_GOOGLE_MAPS_API_KEY";

    static GeoLocationApi providesGeoLocationApi(Gson gson) {
        return new Retrofit.Builder()
                .baseUrl(Config.GEOCODING_SERVER_URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build().create(GeoLocationApi.class);
    }

    static LocationService providesLocationService(GeoLocationApi locationApi) {
        return new LocationService(locationApi, API_KEY);
    }
}

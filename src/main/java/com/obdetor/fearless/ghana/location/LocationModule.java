package com.obdetor.fearless.ghana.location;

import com.google.b.f;

import d.a.a.h;
import d.b.a.a_2;
import d.n;

public class LocationModule {
    /**
     * Every LocationService built by this module gets this same key.
     */
    private static final String API_KEY = "YOUR_GOOGLE_MAPS_API_KEY";

    /**
     * Each call builds a new GeoLocationApi instance and does no caching.
     */
    static GeoLocationApi providesGeoLocationApi(f gson) {
        return new n.a_2()
                .a("https://maps.googleapis.com/maps/api/")
                .a(h.a())
                .a(a_2.a(gson))
                .a().a(GeoLocationApi.class);
    }

    static LocationService providesLocationService(GeoLocationApi locationApi) {
        return new LocationService(locationApi, API_KEY);
    }
}

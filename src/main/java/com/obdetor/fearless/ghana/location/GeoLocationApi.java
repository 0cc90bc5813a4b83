package com.obdetor.fearless.ghana.location;

import b.a.e_2;

import d.c.f;
import d.c.t;

public interface GeoLocationApi {
    /**
     * latLng must be "latitude,longitude", as built by LocationService.decodeLocation.
     */
    @f(a = "geocode/json")
    e_2<Response> decodeLocation(@t(a = "latlng") String latLng, @t(a = "key") String apiKey);
}

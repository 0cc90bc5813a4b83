package com.obdetor.fearless.ghana.location;

import a.a.b_2;
import a.a.c_2;

import javax.a.a_2;

/**
 * get() builds a new LocationService on every call, from whatever the provider returns at that
 * moment.
 */
public final class LocationModule_ProvidesLocationServiceFactory
        implements b_2<LocationService> {
    private final a_2<GeoLocationApi> locationApiProvider;

    public LocationModule_ProvidesLocationServiceFactory(a_2<GeoLocationApi> locationApiProvider) {
        this.locationApiProvider = locationApiProvider;
    }

    @Override
    public LocationService get() {
        return c_2.a(
                LocationModule.providesLocationService(locationApiProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static b_2<LocationService> create(a_2<GeoLocationApi> locationApiProvider) {
        return new LocationModule_ProvidesLocationServiceFactory(locationApiProvider);
    }

    /** Proxies {@link LocationModule#providesLocationService(GeoLocationApi)}. */
    public static LocationService proxyProvidesLocationService(GeoLocationApi locationApi) {
        return LocationModule.providesLocationService(locationApi);
    }
}

package com.obdetor.fearless.ghana.location;

import a.a.b_2;
import a.a.c_2;

import com.google.b.f;

import javax.a.a_2;

/**
 * get() calls the module method again on every call, so each call yields a new GeoLocationApi.
 */
public final class LocationModule_ProvidesGeoLocationApiFactory
        implements b_2<GeoLocationApi> {
    private final a_2<f> gsonProvider;

    /**
     * Only the provider is stored here. Its get() runs once per call of this factory's get().
     */
    public LocationModule_ProvidesGeoLocationApiFactory(a_2<f> gsonProvider) {
        this.gsonProvider = gsonProvider;
    }

    @Override
    public GeoLocationApi get() {
        return c_2.a(
                LocationModule.providesGeoLocationApi(gsonProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Same as calling the constructor.
     */
    public static b_2<GeoLocationApi> create(a_2<f> gsonProvider) {
        return new LocationModule_ProvidesGeoLocationApiFactory(gsonProvider);
    }

    /** Proxies {@link LocationModule#providesGeoLocationApi(f)}. */
    public static GeoLocationApi proxyProvidesGeoLocationApi(f gson) {
        return LocationModule.providesGeoLocationApi(gson);
    }
}

/*
 * Dagger factory for GeoLocationApi. Each get() takes a Gson from its provider and passes it to
 * LocationModule.providesGeoLocationApi, so every call builds a new Retrofit client, since nothing
 * is cached here.
 */
package com.obdetor.fearless.ghana.location;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class LocationModule_ProvidesGeoLocationApiFactory
        implements Factory<GeoLocationApi> {
    private final Provider<Gson> gsonProvider;

    public LocationModule_ProvidesGeoLocationApiFactory(Provider<Gson> gsonProvider) {
        this.gsonProvider = gsonProvider;
    }

    @Override
    public GeoLocationApi get() {
        // A null from the module method fails here with a NullPointerException carrying this
        // message.
        return Preconditions.checkNotNull(
                LocationModule.providesGeoLocationApi(gsonProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GeoLocationApi> create(Provider<Gson> gsonProvider) {
        return new LocationModule_ProvidesGeoLocationApiFactory(gsonProvider);
    }

    /** Proxies {@link LocationModule#providesGeoLocationApi(Gson)}. */
    public static GeoLocationApi proxyProvidesGeoLocationApi(Gson gson) {
        // Skips the null check that get() applies.
        return LocationModule.providesGeoLocationApi(gson);
    }
}

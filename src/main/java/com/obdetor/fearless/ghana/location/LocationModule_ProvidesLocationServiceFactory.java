/*
 * Dagger factory for LocationService. Each get() asks its provider for a GeoLocationApi and passes
 * it to LocationModule.providesLocationService, which returns a new service per call with the
 * module's fixed key.
 */
package com.obdetor.fearless.ghana.location;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationModule_ProvidesLocationServiceFactory
        implements Factory<LocationService> {
    /**
     * Resolved again on every get(), so this provider decides whether services share one API
     * client.
     */
    private final Provider<GeoLocationApi> locationApiProvider;

    public LocationModule_ProvidesLocationServiceFactory(Provider<GeoLocationApi> locationApiProvider) {
        this.locationApiProvider = locationApiProvider;
    }

    @Override
    public LocationService get() {
        return Preconditions.checkNotNull(
                LocationModule.providesLocationService(locationApiProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LocationService> create(Provider<GeoLocationApi> locationApiProvider) {
        return new LocationModule_ProvidesLocationServiceFactory(locationApiProvider);
    }

    /** Proxies {@link LocationModule#providesLocationService(GeoLocationApi)}. */
    public static LocationService proxyProvidesLocationService(GeoLocationApi locationApi) {
        // Calls the module directly, without the non-null check that get() applies.
        return LocationModule.providesLocationService(locationApi);
    }
}

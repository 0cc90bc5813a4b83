/*
 * Turns the device's last known network-provider position, or given coordinates, into a decoded
 * Location by calling the geocoding API with the stored key. getCurrentLocation checks permission,
 * reads the cached position and then delegates to decodeLocation. Every failure reaches
 * subscribers as onError.
 */
package com.obdetor.fearless.ghana.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.LocationManager;

import io.reactivex.Observable;

import com.obdetor.fearless.ghana.util.Logger;
import com.obdetor.fearless.ghana.util.UIUtils;

public class LocationService {
    private final Logger logger = new Logger(getClass());
    private GeoLocationApi geoLocationApi;
    private final String apiKey;

    public LocationService(GeoLocationApi geoLocationApi, String apiKey) {
        this.geoLocationApi = geoLocationApi;
        this.apiKey = apiKey;
    }

    @SuppressLint("MissingPermission")
    public Observable<Location> getCurrentLocation(final Context context) {
        // Deferred so the permission check and the lookup run at each subscription rather than
        // when this method is called, and exceptions thrown inside are emitted as onError instead
        // of escaping the call.
        return Observable.defer(() -> {
            boolean hasPermission = UIUtils.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
            if (!hasPermission) {
                throw new LocationException("Permission denied to read location");
            }

            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

            android.location.Location location = null;
            if (locationManager != null) {
                // Reads only a cached network-provider position and requests no new one, so the
                // result is null when nothing is cached.
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }

            if (location == null) {
                throw new LocationException("location manager is null");
            }

            return decodeLocation(location.getLatitude(), location.getLongitude());
        });
    }

    public Observable<Location> decodeLocation(final double latitude, final double longitude) {
        // Joined the way Java prints doubles, so 5.5 and -0.2 give "5.5,-0.2".
        String latLng = "" + latitude + "," + longitude;
        logger.debug("geo decode " + latLng);

        return geoLocationApi.decodeLocation(latLng, apiKey)
            .map(response -> {
                logger.debug("api response " + response.toString());
                if (!response.isSuccessful()) {
                    throw new LocationException("Unable to decode location");
                }
                // An unsuccessful response has already thrown above, and only the first result of
                // a successful one is emitted.
                return response.getResults().get(0);
            })
            .doOnError(e -> logger.debug("location decode error", e));
    }
}

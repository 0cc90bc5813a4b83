/*
 * Unchecked error that LocationService raises for denied permission, no known position, or a
 * failed decode.
 */
package com.obdetor.fearless.ghana.location;

public class LocationException extends RuntimeException {
    public LocationException(String message) {
        super(message);
    }
}

/*
 * An unchecked exception that carries a response code along with its message and cause; the code
 * is read back with getResponseCode.
 */
package com.obdetor.fearless.ghana.network;

public class NetworkError extends RuntimeException {

    private final int responseCode;

    public NetworkError(int responseCode, String message, Throwable cause) {
        super(message, cause);
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}

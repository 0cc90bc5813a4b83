// Stand-in for the downloader library PRDownloader (com.mindorks.android:prdownloader): not served
// by any registry; only the members this app calls.
package com.downloader;

/**
 * Why a download failed: the server's HTTP status, or the connection error.
 */
public class Error {

    private final int responseCode;
    private final Exception cause;

    Error(int responseCode, Exception cause) {
        this.responseCode = responseCode;
        this.cause = cause;
    }

    @Override
    public String toString() {
        return cause != null ? "Error: " + cause : "Error: HTTP " + responseCode;
    }
}

// Stand-in for the video downloader library (com.b.*): not served by any registry; only the members this app calls.
package com.b;

/**
 * Why a download failed: the server's HTTP status, or the connection error.
 */
public class DownloadError {

    private final int responseCode;
    private final Exception cause;

    DownloadError(int responseCode, Exception cause) {
        this.responseCode = responseCode;
        this.cause = cause;
    }

    @Override
    public String toString() {
        return cause != null ? "DownloadError: " + cause : "DownloadError: HTTP " + responseCode;
    }
}

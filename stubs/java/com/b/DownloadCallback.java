// Stand-in for the video downloader library (com.b.*): not served by any registry; only the members this app calls.
package com.b;

/**
 * Told on the main thread when a download has finished or failed.
 */
public interface DownloadCallback {
    void onDownloadComplete();

    void onError(DownloadError error);
}

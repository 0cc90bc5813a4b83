// Stand-in for the video downloader library (com.b.*): not served by any registry; only the members this app calls.
package com.b;

/**
 * Told on the main thread as the bytes of a download arrive.
 */
public interface OnProgressListener {
    void onProgress(Progress progress);
}

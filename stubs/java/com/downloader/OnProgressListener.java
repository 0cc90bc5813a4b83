// Stand-in for the downloader library PRDownloader (com.mindorks.android:prdownloader): not served
// by any registry; only the members this app calls.
package com.downloader;

/**
 * Told on the main thread as the bytes of a download arrive.
 */
public interface OnProgressListener {
    void onProgress(Progress progress);
}

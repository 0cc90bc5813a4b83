// Stand-in for the downloader library PRDownloader (com.mindorks.android:prdownloader): not served
// by any registry; only the members this app calls.
package com.downloader;

/**
 * Told on the main thread when a download has been cancelled.
 */
public interface OnCancelListener {
    void onCancel();
}

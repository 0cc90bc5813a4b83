// Stand-in for the downloader library PRDownloader (com.mindorks.android:prdownloader): not served
// by any registry; only the members this app calls.
package com.downloader;

/**
 * Told on the main thread when a running download has been paused.
 */
public interface OnPauseListener {
    void onPause();
}

// Stand-in for the downloader library PRDownloader (com.mindorks.android:prdownloader): not served
// by any registry; only the members this app calls.
package com.downloader;

/**
 * Where a download stands. UNKNOWN for an id the downloader never handed out.
 */
public enum Status {
    QUEUED,
    RUNNING,
    PAUSED,
    COMPLETED,
    CANCELLED,
    FAILED,
    UNKNOWN
}

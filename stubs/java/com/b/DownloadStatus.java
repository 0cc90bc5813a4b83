// Stand-in for the video downloader library (com.b.*): not served by any registry; only the members this app calls.
package com.b;

/**
 * Where a download stands. UNKNOWN for an id the downloader never handed out.
 */
public enum DownloadStatus {
    QUEUED,
    RUNNING,
    PAUSED,
    COMPLETED,
    CANCELLED,
    FAILED,
    UNKNOWN
}

// Stand-in for the video downloader library (com.b.*): not served by any registry; only the members this app calls.
package com.b;

/**
 * a: the bytes received so far; b: the size of the whole file.
 */
public class Progress {

    public final long a;
    public final long b;

    Progress(long a, long b) {
        this.a = a;
        this.b = b;
    }
}

// Stand-in for the video downloader library (com.b.*): not served by any registry; only the members this app calls.
package com.b;

import android.content.Context;

/**
 * Starts the downloader: the application calls a(context) once, in onCreate.
 */
public final class g_2 {

    private g_2() {
    }

    public static void a(Context context) {
        Downloader.start();
    }
}

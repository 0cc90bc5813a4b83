// Stand-in for the downloader library PRDownloader (com.mindorks.android:prdownloader): not served
// by any registry; only the members this app calls.
package com.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Downloads files over HTTP on background threads. A file is written to "name.temp" and renamed to
 * its name when complete; listeners and callbacks are told on the main thread.
 */
public final class PRDownloader {

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final Map<Integer, DownloadRequest> REQUESTS = new ConcurrentHashMap<>();
    private static ExecutorService executor;

    private PRDownloader() {
    }

    static synchronized ExecutorService start() {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(2);
        }
        return executor;
    }

    /**
     * Starts the downloader: the application calls this once, in onCreate.
     */
    public static void initialize(Context context) {
        start();
    }

    /**
     * A download of url into the file fileName in the folder at dirPath.
     */
    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, new File(dirPath), fileName);
    }

    /**
     * A request stays in REQUESTS after it completes, fails or is cancelled, so its last status is
     * returned here; the library removes such requests from its queue and gives UNKNOWN for them.
     */
    public static Status getStatus(int downloadId) {
        DownloadRequest request = REQUESTS.get(downloadId);
        return request == null ? Status.UNKNOWN : request.status;
    }

    /**
     * Pauses the download if it is queued or running; the part received so far stays on disk.
     */
    public static void pause(int downloadId) {
        DownloadRequest request = REQUESTS.get(downloadId);
        if (request != null) {
            request.stop(Status.PAUSED);
        }
    }

    /**
     * Cancels every download that is not finished and removes what they received.
     */
    public static void cancelAll() {
        for (DownloadRequest request : REQUESTS.values()) {
            request.stop(Status.CANCELLED);
        }
    }

    public static final class DownloadRequestBuilder {
        private final String url;
        private final File dir;
        private final String fileName;

        DownloadRequestBuilder(String url, File dir, String fileName) {
            this.url = url;
            this.dir = dir;
            this.fileName = fileName;
        }

        public DownloadRequest build() {
            return new DownloadRequest(url, new File(dir, fileName));
        }
    }

    public static final class DownloadRequest implements Runnable {
        private static final Handler MAIN = new Handler(Looper.getMainLooper());

        private final String url;
        private final File file;
        private final File temp;
        private int id;
        private volatile Status status = Status.QUEUED;
        private OnPauseListener pauseListener;
        private OnCancelListener cancelListener;
        private OnProgressListener progressListener;
        private OnDownloadListener callback;

        DownloadRequest(String url, File file) {
            this.url = url;
            this.file = file;
            this.temp = new File(file.getPath() + ".temp");
        }

        public DownloadRequest setOnPauseListener(OnPauseListener listener) {
            pauseListener = listener;
            return this;
        }

        public DownloadRequest setOnCancelListener(OnCancelListener listener) {
            cancelListener = listener;
            return this;
        }

        public DownloadRequest setOnProgressListener(OnProgressListener listener) {
            progressListener = listener;
            return this;
        }

        /**
         * Queues the download and returns its id.
         */
        public int start(OnDownloadListener callback) {
            this.callback = callback;
            // Ids here count up from 1, so starting the same url, folder and file twice gives two
            // different ids; the library derives the id from those three values, so the same
            // download keeps its id.
            id = NEXT_ID.getAndIncrement();
            REQUESTS.put(id, this);
            PRDownloader.start().execute(this);
            return id;
        }

        synchronized void stop(Status to) {
            if (status != Status.QUEUED && status != Status.RUNNING
                    && !(to == Status.CANCELLED && status == Status.PAUSED)) {
                return;
            }
            status = to;
            if (to == Status.CANCELLED) {
                temp.delete();
                if (cancelListener != null) {
                    MAIN.post(cancelListener::onCancel);
                }
            } else if (pauseListener != null) {
                MAIN.post(pauseListener::onPause);
            }
        }

        private synchronized boolean begin() {
            if (status != Status.QUEUED) {
                return false;
            }
            status = Status.RUNNING;
            return true;
        }

        private synchronized boolean finish(Status to) {
            if (status != Status.RUNNING) {
                return false;
            }
            status = to;
            return true;
        }

        @Override
        public void run() {
            if (!begin()) {
                return;
            }
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                int code = connection.getResponseCode();
                if (code < 200 || code >= 300) {
                    fail(new Error(code, null));
                    return;
                }
                long total = connection.getContentLengthLong();
                long received = 0;
                long reported = -1;
                file.getParentFile().mkdirs();
                try (InputStream in = connection.getInputStream();
                     OutputStream out = new FileOutputStream(temp)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while (status == Status.RUNNING && (read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        received += read;
                        // Told at most once per percent, so a large file does not flood the main
                        // thread.
                        long percent = total > 0 ? 100 * received / total : received;
                        if (progressListener != null && percent != reported) {
                            reported = percent;
                            Progress progress = new Progress(received, total > 0 ? total : received);
                            MAIN.post(() -> progressListener.onProgress(progress));
                        }
                    }
                }
                if (status != Status.RUNNING) {
                    return;
                }
                if (!temp.renameTo(file)) {
                    throw new IOException("Unable to move " + temp + " to " + file);
                }
                if (finish(Status.COMPLETED) && callback != null) {
                    MAIN.post(callback::onDownloadComplete);
                }
            } catch (IOException e) {
                fail(new Error(0, e));
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        private void fail(Error error) {
            if (finish(Status.FAILED)) {
                temp.delete();
                if (callback != null) {
                    MAIN.post(() -> callback.onError(error));
                }
            }
        }
    }
}

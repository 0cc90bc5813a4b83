/*
 * Drives the video list screen. It pages saved videos out of local storage, refills that storage
 * from the server when it turns out empty, and starts, pauses and records downloads of the video
 * files. start builds a paged list and, on an empty result, calls restoreFromServer at most once
 * per presenter; a successful restore calls start again so the refreshed rows are shown. Downloads
 * run through PRDownloader, and each finished file is written back with saveDownload.
 * releaseResources drops every pending subscription and cancels all downloads.
 */
package com.obdetor.fearless.ghana.training.videos;

import android.arch.paging.DataSource;
import android.arch.paging.PagedList;
import android.os.Handler;
import android.os.Looper;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.downloader.OnDownloadListener;
import com.downloader.Error;
import com.downloader.Status;
import com.downloader.PRDownloader;
import com.obdetor.fearless.ghana.network.NetworkUtil;

import timber.log.Timber;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class VideosListPresenter implements VideosListContract.Presenter {
  private final VideosListContract.View view;
  private final VideosRepository repository;

  /**
   * Collects every subscription made here so releaseResources can drop them in one call.
   */
  private final CompositeDisposable compositeDisposable = new CompositeDisposable();
  /**
   * Paged-list page loads run on this one background thread, one at a time and off the main
   * thread.
   */
  private final Executor fetchExecutor = Executors.newSingleThreadExecutor();

  /**
   * True while a server restore is in flight; it stops a second restore from overlapping the
   * first.
   */
  private boolean syncing;
  /**
   * Set on the first restore attempt, whether it succeeds or not, so an empty list triggers an
   * automatic restore only once per presenter.
   */
  private boolean alreadySynced;

  public VideosListPresenter(VideosListContract.View view,
                             VideosRepository repository) {
    this.view = view;
    this.repository = repository;

    view.setPresenter(this);
  }

  @Override
  public void start() {
    Disposable disposable = Observable
      .defer(() -> {
        // The data source and paged list are built inside defer, so the query runs on the io
        // scheduler at subscription time. Each start call gets a fresh source, which is how a
        // re-run after a restore sees the new rows.
        DataSource<?, Video> dataSource = repository.getLocalDataSource()
                                                    .loadAll()
                                                    .create();

        // Pages hold five videos. Change notifications are posted to the main looper so the
        // adapter is updated on the UI thread.
        PagedList<Video> page = new PagedList.Builder<>(dataSource, 5)
          .setFetchExecutor(fetchExecutor)
          .setNotifyExecutor(runnable -> new Handler(Looper.getMainLooper()).post(runnable))
          .build();
        return Observable.just(page);
      })
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(videos -> {
        if (view.isActive()) {
          view.showVideos(videos);

          if (videos.isEmpty()) {
            view.showEmptyVideosList();

            // After a restore succeeds, start runs again. Because alreadySynced is now true, a
            // list that is still empty shows the empty state instead of looping back into another
            // restore.
            if (!alreadySynced) restoreFromServer();
          } else {
            view.hideEmptyVideosList();
            view.requestLocalStorageAccess();
          }
        }
      }, throwable -> {
        Timber.e(throwable, "Unable to load videos ");

        if (view.isActive()) {
          view.showLoadingError(throwable);
        }
      });

    compositeDisposable.add(disposable);
  }

  @Override
  public void restoreFromServer() {
    alreadySynced = true;

    // alreadySynced has been set before this check, so a call rejected here still counts as the
    // one automatic restore.
    if (syncing) return;
    syncing = true;

    view.setLoading(true);
    Disposable disposable = repository.restoreFromServer()
                                      .subscribeOn(Schedulers.io())
                                      .observeOn(AndroidSchedulers.mainThread())
                                      .subscribe(list -> {
                                        syncing = false;

                                        if (view.isActive()) {
                                          view.setLoading(false);
                                          // The list is rebuilt only when the view is active, even
                                          // though syncing is cleared in every case.
                                          start();
                                        }
                                      }, throwable -> {
                                        syncing = false;

                                        Throwable remapped = NetworkUtil.remapError(throwable);
                                        String error = NetworkUtil.errorMessage(remapped);

                                        // The log level is chosen from the original throwable,
                                        // while the logged exception and message come from the
                                        // remapped one.
                                        if (NetworkUtil.isDebugError(throwable)) {
                                          Timber.d(remapped, "Unable to restore videos %s", error);
                                        } else {
                                          Timber.e(remapped, "Unable to restore videos %s", error);
                                        }

                                        if (view.isActive()) {
                                          view.setLoading(false);
                                          view.showLoadingError(remapped);
                                        }
                                      });
    compositeDisposable.add(disposable);
  }

  @Override
  public void onVideoSelected(Video video) {
    if (video.isDownloaded()) {
      view.playVideo(video);
    } else {
      Status downloadStatus = PRDownloader.getStatus(video.getDownloadId());
      Timber.d("%s Download status %s", video.getTitle(), downloadStatus);

      // COMPLETED plays the file even though the video is not marked downloaded. RUNNING or QUEUED
      // means a tap pauses the download. Any other status pauses the stored id, clears the
      // progress bar and starts downloadVideo from the beginning.
      switch (downloadStatus) {
        case COMPLETED:
          view.playVideo(video);
          break;
        case RUNNING:
        case QUEUED:
          pauseVideo(video);
          break;
        default:
          PRDownloader.pause(video.getDownloadId());
          onDownloadStopped(video);

          downloadVideo(video);
      }
    }
  }

  @Override
  public void downloadVideo(Video video) {
    if (!view.canWriteToLocalFile()) {
      view.showStorageAccessError();
      return;
    }

    Timber.d("Download %s", video.getTitle());

    String location = video.getRemoteLocation();
    // The name runs from the last slash onward, with characters not allowed in file names stripped
    // out, that slash included. For example, ".../media/intro.mp4" gives "/intro.mp4" and then
    // "intro.mp4".
    String fileName = location.substring(location.lastIndexOf("/"))
                              .replaceAll("[\\\\/:*?\"<>|]", "");
    File file = new File(view.getDownloadsFolder(), fileName);
    // A file already present in the downloads folder is recorded and saved without being fetched
    // again.
    if (file.exists()) {
      video.setLocalLocation(fileName);
      saveDownload(video);
    } else {
      view.setDownloadProgress(0, video);

      int id = PRDownloader.download(video.getRemoteLocation(),
                             view.getDownloadsFolder(), fileName)
                          .build()
                          .setOnPauseListener(() -> onDownloadStopped(video))
                          .setOnCancelListener(() -> onDownloadStopped(video))
                          .setOnProgressListener(progress -> {
                            // Integer percent. For example, 2,500,000 of 10,000,000 bytes gives
                            // 250,000,000 / 10,000,000 = 25; the division truncates before
                            // Math.round sees the value.
                            long downloadProgress =
                              Math.round(100L * progress.currentBytes / progress.totalBytes);
                            Timber.d("Download progress %s %d", video.getTitle(), downloadProgress);
                            if (view.isActive()) {
                              view.setDownloadProgress((int) downloadProgress, video);
                            }
                          })
                          .start(new OnDownloadListener() {
                            @Override
                            public void onDownloadComplete() {
                              // The local location is set and saved even if the view is gone; only
                              // the progress UI update is gated on isActive.
                              video.setLocalLocation(fileName);
                              saveDownload(video);

                              if (view.isActive()) {
                                onDownloadStopped(video);
                              }
                            }

                            @Override
                            public void onError(Error e) {
                              Timber.d("Unable to download %s", video.getTitle());

                              if (view.isActive()) {
                                onDownloadStopped(video);
                                view.showDownloadError(video);
                              }
                            }
                          });

      // The id PRDownloader returns is kept on the video so onVideoSelected and pauseVideo can
      // query or pause this download later.
      video.setDownloadId(id);
    }
  }

  @Override
  public void pauseVideo(Video video) {
    Timber.d("Pause video %s", video.getTitle());
    PRDownloader.pause(video.getDownloadId());

    onDownloadStopped(video);
  }

  /**
   * Clears the video's progress indicator, but only while the view is active.
   */
  private void onDownloadStopped(Video video) {
    if (view.isActive()) {
      view.clearDownloadProgress(video);
    }
  }

  private void saveDownload(Video video) {
    Timber.d("Download complete %s", video.getTitle());
    Disposable disposable =
      Completable.defer(() -> {
        repository.getLocalDataSource().save(video);
        return Completable.complete();
      })
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(() -> {
                   Timber.d("Saved download complete");
                   if (view.isActive()) {
                     view.clearDownloadProgress(video);
                   }
                 }, throwable -> {
                   Timber.d(throwable, "Unable to save download complete");
                 });
    compositeDisposable.add(disposable);
  }

  @Override
  public void releaseResources() {
    // clear disposes the subscriptions but leaves the composite usable, so start can subscribe
    // again later. cancelAll cancels every PRDownloader download, not only those started here.
    compositeDisposable.clear();
    PRDownloader.cancelAll();
  }
}

/*
 * Keeps the local video store in step with the server. restoreFromServer fetches every remote
 * page, saves each video locally while keeping any local file location and download id already
 * stored, then deletes local videos whose ids the server did not return. find reads one video
 * locally and falls back to the server, saving what it fetches.
 */
package com.obdetor.fearless.ghana.training.videos;

import io.reactivex.Observable;
import io.reactivex.Single;

import com.obdetor.fearless.ghana.network.Page;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class VideosRepository {
  private final LocalVideoDataSource localDataSource;
  private final RemoteVideoDataSource remoteDataSource;

  public VideosRepository(LocalVideoDataSource localDataSource,
                          RemoteVideoDataSource remoteDataSource) {
    this.localDataSource = localDataSource;
    this.remoteDataSource = remoteDataSource;
  }

  public Single<List<Long>> restoreFromServer() {
    // Page 1 is loaded first to learn the page count. When more pages exist, range(1, total)
    // reloads all of them, page 1 included, so with 3 pages the loads go 1, then 1, 2, 3, and page
    // 1 is saved twice.
    return loadAndSave(1)
      .flatMap(page -> {
        if (page.hasNext()) {
          Timber.d("Total pages %d. Reload all pages", page.getTotalPages());

          return Observable.range(1, page.getTotalPages())
                             .flatMap(i -> loadAndSave(i));
        } else {
          Timber.d("There is only one page");
          return Observable.just(page);
        }
      })
      .collect((Callable<List<Long>>) ArrayList::new, (list, page) -> {
        for (Video video : page.getContent()) {
          list.add(video.getId());
        }
      })
      .doOnSuccess(list -> {
        Timber.d("Delete all not in %s", list);
        // This runs only after every page has loaded and saved; an error on any page skips the
        // deletion.
        localDataSource.deleteMissing(list);
      });
  }

  private Observable<Page<Video>> loadAndSave(int page) {
    Timber.d("Load videos on page %d", page);
    return remoteDataSource.listAll(page)
                           .doOnNext(result -> {
                             for (Video video : result.getContent()) {
                               // Copying these local-only fields over keeps a restore from losing
                               // track of files already downloaded.
                               Video local = localDataSource.findById(video.getId());
                               if (local != null) {
                                 video.setLocalLocation(local.getLocalLocation());
                                 video.setDownloadId(local.getDownloadId());
                               }

                               localDataSource.save(video);
                             }
                           });
  }

  public Observable<Video> find(long id) {
    // defer moves the local lookup to subscription time, on whatever scheduler the caller
    // subscribes on.
    return Observable.defer(() -> {
      Video video = localDataSource.findById(id);
      if (video == null) {
        return remoteDataSource.find(id)
                               .doOnNext(localDataSource::save);
      } else {
        return Observable.just(video);
      }
    });
  }

  public LocalVideoDataSource getLocalDataSource() {
    return localDataSource;
  }

  public RemoteVideoDataSource getRemoteDataSource() {
    return remoteDataSource;
  }
}

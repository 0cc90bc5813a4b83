package com.obdetor.fearless.ghana.training.videos;

import b.a.Observable;
import b.a.Single;

import com.obdetor.fearless.ghana.network.Page;

import e.a.Logger;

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

  /**
   * Loads page 1, loads every page again if there is more than one, saves each video, and then
   * deletes local videos whose ids the server did not return.
   */
  public Single<List<Long>> restoreFromServer() {
    return loadAndSave(1)
      .a(page -> {
        if (page.hasNext()) {
          Logger.a("Total pages %d. Reload all pages", page.getTotalPages());

          return Observable.a(1, page.getTotalPages())
                             .a(i -> loadAndSave((int) i));
        } else {
          Logger.a("There is only one page");
          return Observable.a(page);
        }
      })
      .a((Callable<List<Long>>) ArrayList::new, (list, page) -> {
        for (Video video : page.getContent()) {
          list.add(video.getId());
        }
      })
      .a(list -> {
        Logger.a("Delete all not in %s", list);
        localDataSource.deleteMissing(list);
      });
  }

  private Observable<Page<Video>> loadAndSave(int page) {
    Logger.a("Load videos on page %d", page);
    return remoteDataSource.listAll(page)
                           .b(result -> {
                             for (Video video : result.getContent()) {
                               // Copies the local file location and download id onto the server
                               // copy, so a restore does not lose downloads already made.
                               Video local = localDataSource.findById(video.getId());
                               if (local != null) {
                                 video.setLocalLocation(local.getLocalLocation());
                                 video.setDownloadId(local.getDownloadId());
                               }

                               localDataSource.save(video);
                             }
                           });
  }

  /**
   * Checks local storage first. Only a missing video is fetched from the server, and it is saved
   * once fetched.
   */
  public Observable<Video> find(long id) {
    return Observable.a(() -> {
      Video video = localDataSource.findById(id);
      if (video == null) {
        return remoteDataSource.find(id)
                               .b(localDataSource::save);
      } else {
        return Observable.a(video);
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

/*
 * Pairs the video list screen with its presenter. The view offers hooks for display, loading and
 * empty states, errors, per-video progress, playback and storage permission. The presenter takes
 * download, pause, selection and server-restore requests.
 */
package com.obdetor.fearless.ghana.training.videos;

import android.arch.paging.PagedList;

import com.obdetor.fearless.ghana.BaseView;
import com.obdetor.fearless.ghana.ResourcePresenter;

public interface VideosListContract {
    interface View extends BaseView<Presenter> {
        void setLoading(boolean loading);

        void showLoadingError(Throwable e);

        void showStorageAccessError();

        void showDownloadError(Video video);

        void showVideos(PagedList<Video> videos);

        void showEmptyVideosList();

        void hideEmptyVideosList();

        /**
         * Progress is reported per video; clearDownloadProgress ends the downloading display for
         * that video.
         */
        void setDownloadProgress(int progress, Video video);

        void clearDownloadProgress(Video video);

        void playVideo(Video video);

        boolean canWriteToLocalFile();

        void requestLocalStorageAccess();

        String getDownloadsFolder();
    }

    interface Presenter extends ResourcePresenter {
        void downloadVideo(Video video);

        void pauseVideo(Video video);

        void onVideoSelected(Video video);

        void restoreFromServer();
    }
}

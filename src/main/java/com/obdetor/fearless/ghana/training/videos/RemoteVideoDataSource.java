/*
 * Retrofit HTTP endpoints for videos: fetch one by id, or fetch one numbered page of all videos,
 * each as an Observable.
 */
package com.obdetor.fearless.ghana.training.videos;

import io.reactivex.Observable;

import com.obdetor.fearless.ghana.network.Page;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RemoteVideoDataSource {
    @GET("training/video/{id}")
    Observable<Video> find(@Path("id") long id);

    @GET("training/video")
    Observable<Page<Video>> listAll(@Query("page") int page);
}

package com.obdetor.fearless.ghana.training.videos;

import b.a.e_2;

import com.obdetor.fearless.ghana.network.Page;

import d.c.f;
import d.c.s;
import d.c.t;

/**
 * Server endpoints for training videos. listAll returns one page of results per call.
 */
public interface RemoteVideoDataSource {
    @f(a = "training/video/{id}")
    e_2<Video> find(@s(a = "id") long id);

    @f(a = "training/video")
    e_2<Page<Video>> listAll(@t(a = "page") int page);
}

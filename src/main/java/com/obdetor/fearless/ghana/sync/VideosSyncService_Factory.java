/*
 * Dagger Factory that builds a VideosSyncService: each get call takes a VideosRepository from the
 * stored provider and returns a new service around it.
 */
package com.obdetor.fearless.ghana.sync;

import dagger.internal.Factory;

import com.obdetor.fearless.ghana.training.videos.VideosRepository;

import javax.inject.Provider;

public final class VideosSyncService_Factory implements Factory<VideosSyncService> {
  private final Provider<VideosRepository> repositoryProvider;

  public VideosSyncService_Factory(Provider<VideosRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public VideosSyncService get() {
    // The provider is asked on every call, so whether services share a repository depends on that
    // provider's scope.
    return new VideosSyncService(repositoryProvider.get());
  }

  public static Factory<VideosSyncService> create(Provider<VideosRepository> repositoryProvider) {
    return new VideosSyncService_Factory(repositoryProvider);
  }
}

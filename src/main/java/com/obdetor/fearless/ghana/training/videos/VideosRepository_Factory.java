/*
 * Builds VideosRepository instances for Dagger. Each get call pulls a local and a remote data
 * source from their providers, so whether repositories share sources depends on how those
 * providers are scoped.
 */
package com.obdetor.fearless.ghana.training.videos;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideosRepository_Factory implements Factory<VideosRepository> {
  private final Provider<LocalVideoDataSource> localDataSourceProvider;

  private final Provider<RemoteVideoDataSource> remoteDataSourceProvider;

  public VideosRepository_Factory(
      Provider<LocalVideoDataSource> localDataSourceProvider,
      Provider<RemoteVideoDataSource> remoteDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public VideosRepository get() {
    return new VideosRepository(localDataSourceProvider.get(), remoteDataSourceProvider.get());
  }

  /**
   * Static entry point that wraps the two providers in a new factory.
   */
  public static Factory<VideosRepository> create(
      Provider<LocalVideoDataSource> localDataSourceProvider,
      Provider<RemoteVideoDataSource> remoteDataSourceProvider) {
    return new VideosRepository_Factory(localDataSourceProvider, remoteDataSourceProvider);
  }
}

/*
 * Dagger factory that builds an ObjectionsSyncService, taking its repository from the supplied
 * provider on each get() call, so every call yields a new service.
 */
package com.obdetor.fearless.ghana.sync;

import dagger.internal.Factory;

import com.obdetor.fearless.ghana.training.objections.ObjectionsRepository;

import javax.inject.Provider;

public final class ObjectionsSyncService_Factory implements Factory<ObjectionsSyncService> {
  private final Provider<ObjectionsRepository> repositoryProvider;

  public ObjectionsSyncService_Factory(Provider<ObjectionsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ObjectionsSyncService get() {
    return new ObjectionsSyncService(repositoryProvider.get());
  }

  /**
   * Static entry point that wraps a repository provider without calling the constructor directly.
   */
  public static Factory<ObjectionsSyncService> create(
      Provider<ObjectionsRepository> repositoryProvider) {
    return new ObjectionsSyncService_Factory(repositoryProvider);
  }
}

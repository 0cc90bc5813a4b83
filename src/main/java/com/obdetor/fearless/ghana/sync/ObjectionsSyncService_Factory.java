package com.obdetor.fearless.ghana.sync;

import a.a.b_2;

import com.obdetor.fearless.ghana.training.objections.ObjectionsRepository;

import javax.a.a_2;

/**
 * Builds an ObjectionsSyncService from a repository provider.
 */
public final class ObjectionsSyncService_Factory implements b_2<ObjectionsSyncService> {
  private final a_2<ObjectionsRepository> repositoryProvider;

  public ObjectionsSyncService_Factory(a_2<ObjectionsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Each call asks the provider for a repository and constructs a new service; nothing is cached
   * here.
   */
  @Override
  public ObjectionsSyncService get() {
    return new ObjectionsSyncService(repositoryProvider.get());
  }

  /**
   * Returns a new factory bound to the given provider.
   */
  public static b_2<ObjectionsSyncService> create(
      a_2<ObjectionsRepository> repositoryProvider) {
    return new ObjectionsSyncService_Factory(repositoryProvider);
  }
}

/*
 * Builds LeadsSyncService objects for injection, reading the follow-up repository provider on each
 * get() call and passing the result to a new service.
 */
package com.obdetor.fearless.ghana.sync;

import dagger.internal.Factory;

import com.obdetor.fearless.ghana.followUp.FollowUpRepository;

import javax.inject.Provider;

public final class LeadsSyncService_Factory implements Factory<LeadsSyncService> {
  private final Provider<FollowUpRepository> repositoryProvider;

  public LeadsSyncService_Factory(Provider<FollowUpRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LeadsSyncService get() {
    return new LeadsSyncService(repositoryProvider.get());
  }

  public static Factory<LeadsSyncService> create(Provider<FollowUpRepository> repositoryProvider) {
    return new LeadsSyncService_Factory(repositoryProvider);
  }
}

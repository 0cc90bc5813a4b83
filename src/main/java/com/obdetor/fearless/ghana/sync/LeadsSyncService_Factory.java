package com.obdetor.fearless.ghana.sync;

import a.a.b_2;

import com.obdetor.fearless.ghana.followUp.FollowUpRepository;

import javax.a.a_2;

/**
 * Creates a new LeadsSyncService on every get(), taking the repository from its provider at that
 * moment.
 */
public final class LeadsSyncService_Factory implements b_2<LeadsSyncService> {
  private final a_2<FollowUpRepository> repositoryProvider;

  public LeadsSyncService_Factory(a_2<FollowUpRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LeadsSyncService get() {
    return new LeadsSyncService(repositoryProvider.get());
  }

  public static b_2<LeadsSyncService> create(a_2<FollowUpRepository> repositoryProvider) {
    return new LeadsSyncService_Factory(repositoryProvider);
  }
}

/*
 * Builds a FollowUpRepository from three providers and asks each one for its dependency on every
 * get(), so each get() call returns a new repository.
 */
package com.obdetor.fearless.ghana.followUp;

import dagger.internal.Factory;

import com.obdetor.fearless.ghana.auth.UserDao;

import javax.inject.Provider;

public final class FollowUpRepository_Factory implements Factory<FollowUpRepository> {
  private final Provider<FollowUpDao> daoProvider;
  private final Provider<FollowUpWebService> webServiceProvider;
  private final Provider<UserDao> userDaoProvider;

  public FollowUpRepository_Factory(
    Provider<FollowUpDao> daoProvider,
    Provider<FollowUpWebService> webServiceProvider,
    Provider<UserDao> userDaoProvider
  ) {
    this.daoProvider = daoProvider;
    this.webServiceProvider = webServiceProvider;
    this.userDaoProvider = userDaoProvider;
  }

  @Override
  public FollowUpRepository get() {
    return new FollowUpRepository(daoProvider.get(), webServiceProvider.get(), userDaoProvider.get());
  }

  /**
   * Static shortcut for the constructor, returned as the Factory interface.
   */
  public static Factory<FollowUpRepository> create(
    Provider<FollowUpDao> daoProvider,
    Provider<FollowUpWebService> webServiceProvider,
    Provider<UserDao> userDaoProvider
  ) {
    return new FollowUpRepository_Factory(daoProvider, webServiceProvider, userDaoProvider);
  }
}

package com.obdetor.fearless.ghana.followUp;

import a.a.b_2;

import com.obdetor.fearless.ghana.auth.UserDao;

import javax.a.a_2;

/**
 * Each get() builds a new FollowUpRepository and reads each dependency from its provider at that
 * moment.
 */
public final class FollowUpRepository_Factory implements b_2<FollowUpRepository> {
  private final a_2<FollowUpDao> daoProvider;
  private final a_2<FollowUpWebService> webServiceProvider;
  private final a_2<UserDao> userDaoProvider;

  public FollowUpRepository_Factory(
    a_2<FollowUpDao> daoProvider,
    a_2<FollowUpWebService> webServiceProvider,
    a_2<UserDao> userDaoProvider
  ) {
    this.daoProvider = daoProvider;
    this.webServiceProvider = webServiceProvider;
    this.userDaoProvider = userDaoProvider;
  }

  @Override
  public FollowUpRepository get() {
    return new FollowUpRepository(daoProvider.get(), webServiceProvider.get(), userDaoProvider.get());
  }

  public static b_2<FollowUpRepository> create(
    a_2<FollowUpDao> daoProvider,
    a_2<FollowUpWebService> webServiceProvider,
    a_2<UserDao> userDaoProvider
  ) {
    return new FollowUpRepository_Factory(daoProvider, webServiceProvider, userDaoProvider);
  }
}

package com.obdetor.fearless.ghana.auth;

import a.a.b_2;

import com.obdetor.fearless.ghana.database.CustomerDao;
import com.obdetor.fearless.ghana.network.PasswordResetService;
import com.obdetor.fearless.ghana.network.UserService;

import javax.a.a_2;

/**
 * Builds LoginService from six providers. Every get() constructs a new instance and asks each
 * provider again for its dependency.
 */
public final class LoginService_Factory implements b_2<LoginService> {
  private final a_2<UserService> userServiceProvider;

  private final a_2<AuthenticationService> authenticationServiceProvider;

  private final a_2<AccessTokenDao> accessTokenDaoProvider;

  private final a_2<UserDao> userDaoProvider;

  private final a_2<PasswordResetService> passwordResetServiceProvider;

  private final a_2<CustomerDao> customerDaoProvider;

  public LoginService_Factory(
      a_2<UserService> userServiceProvider,
      a_2<AuthenticationService> authenticationServiceProvider,
      a_2<AccessTokenDao> accessTokenDaoProvider,
      a_2<UserDao> userDaoProvider,
      a_2<PasswordResetService> passwordResetServiceProvider,
      a_2<CustomerDao> customerDaoProvider) {
    this.userServiceProvider = userServiceProvider;
    this.authenticationServiceProvider = authenticationServiceProvider;
    this.accessTokenDaoProvider = accessTokenDaoProvider;
    this.userDaoProvider = userDaoProvider;
    this.passwordResetServiceProvider = passwordResetServiceProvider;
    this.customerDaoProvider = customerDaoProvider;
  }

  @Override
  public LoginService get() {
    // Arguments are passed in the same order as the LoginService constructor parameters.
    return new LoginService(
        userServiceProvider.get(),
        authenticationServiceProvider.get(),
        accessTokenDaoProvider.get(),
        userDaoProvider.get(),
        passwordResetServiceProvider.get(),
        customerDaoProvider.get());
  }

  /**
   * Static entry point, equivalent to the constructor. It takes the providers in the same order.
   */
  public static b_2<LoginService> create(
      a_2<UserService> userServiceProvider,
      a_2<AuthenticationService> authenticationServiceProvider,
      a_2<AccessTokenDao> accessTokenDaoProvider,
      a_2<UserDao> userDaoProvider,
      a_2<PasswordResetService> passwordResetServiceProvider,
      a_2<CustomerDao> customerDaoProvider) {
    return new LoginService_Factory(
        userServiceProvider,
        authenticationServiceProvider,
        accessTokenDaoProvider,
        userDaoProvider,
        passwordResetServiceProvider,
        customerDaoProvider);
  }
}

/*
 * Builds LoginService for a Dagger graph from six Providers, one for each constructor argument.
 * The providers are stored at construction and consulted only in get(), so each dependency is
 * resolved at the moment a LoginService is requested rather than when the factory is made.
 */
package com.obdetor.fearless.ghana.auth;

import dagger.internal.Factory;

import com.obdetor.fearless.ghana.database.CustomerDao;
import com.obdetor.fearless.ghana.network.PasswordResetService;
import com.obdetor.fearless.ghana.network.UserService;

import javax.inject.Provider;

public final class LoginService_Factory implements Factory<LoginService> {
  /**
   * One provider per LoginService constructor parameter; each holds a distinct type, so the
   * positional call in get() cannot swap them silently.
   */
  private final Provider<UserService> userServiceProvider;

  private final Provider<AuthenticationService> authenticationServiceProvider;

  private final Provider<AccessTokenDao> accessTokenDaoProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<PasswordResetService> passwordResetServiceProvider;

  private final Provider<CustomerDao> customerDaoProvider;

  public LoginService_Factory(
      Provider<UserService> userServiceProvider,
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<AccessTokenDao> accessTokenDaoProvider,
      Provider<UserDao> userDaoProvider,
      Provider<PasswordResetService> passwordResetServiceProvider,
      Provider<CustomerDao> customerDaoProvider) {
    this.userServiceProvider = userServiceProvider;
    this.authenticationServiceProvider = authenticationServiceProvider;
    this.accessTokenDaoProvider = accessTokenDaoProvider;
    this.userDaoProvider = userDaoProvider;
    this.passwordResetServiceProvider = passwordResetServiceProvider;
    this.customerDaoProvider = customerDaoProvider;
  }

  @Override
  public LoginService get() {
    return new LoginService(
        userServiceProvider.get(),
        authenticationServiceProvider.get(),
        accessTokenDaoProvider.get(),
        userDaoProvider.get(),
        passwordResetServiceProvider.get(),
        customerDaoProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, typed as the Factory interface so callers
   * need not depend on this class.
   */
  public static Factory<LoginService> create(
      Provider<UserService> userServiceProvider,
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<AccessTokenDao> accessTokenDaoProvider,
      Provider<UserDao> userDaoProvider,
      Provider<PasswordResetService> passwordResetServiceProvider,
      Provider<CustomerDao> customerDaoProvider) {
    return new LoginService_Factory(
        userServiceProvider,
        authenticationServiceProvider,
        accessTokenDaoProvider,
        userDaoProvider,
        passwordResetServiceProvider,
        customerDaoProvider);
  }
}

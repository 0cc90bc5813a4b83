package com.obdetor.fearless.ghana.network;

import b.a.e_2;

import com.obdetor.fearless.ghana.auth.ResetPasswordDetails;
import com.obdetor.fearless.ghana.auth.User;

import d.c.a_2;
import d.c.f;
import d.c.p;

public interface UserService {

  @f(a = "account")
  e_2<User> getLoggedInUser();

  /**
   * Shares the "account" path with getLoggedInUser and returns a User.
   */
  @p(a = "account")
  e_2<User> updatePassword(@a_2 ResetPasswordDetails details);
}

package com.obdetor.fearless.ghana.network;

import b.a.b_2;

import com.obdetor.fearless.ghana.auth.ResetPasswordDetails;
import com.obdetor.fearless.ghana.auth.forgot.ForgotPasswordDetails;

import d.c.a_2;
import d.c.o;

public interface PasswordResetService {

  /**
   * Returns b_2, unlike resetPassword, whose Void type expects no response value.
   */
  @o(a = "forgot-password")
  b_2 forgotPassword(@a_2 ForgotPasswordDetails email);

  @o(a = "reset-password")
  d.b_2<Void> resetPassword(@a_2 ResetPasswordDetails details);
}

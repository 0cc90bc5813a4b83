package com.obdetor.fearless.ghana.network;

import io.reactivex.Completable;

import com.obdetor.fearless.ghana.auth.ResetPasswordDetails;
import com.obdetor.fearless.ghana.auth.forgot.ForgotPasswordDetails;
import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PasswordResetService {

  /**
   * Returns a Completable, unlike resetPassword, whose Void type expects no response value.
   */
  @POST("forgot-password")
  Completable forgotPassword(@Body ForgotPasswordDetails email);

  @POST("reset-password")
  Call<Void> resetPassword(@Body ResetPasswordDetails details);
}

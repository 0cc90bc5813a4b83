/*
 * Retrofit interface for the account endpoint: GET fetches the logged-in User, and PUT sends
 * ResetPasswordDetails and returns a User.
 */
package com.obdetor.fearless.ghana.network;

import io.reactivex.Observable;

import com.obdetor.fearless.ghana.auth.ResetPasswordDetails;
import com.obdetor.fearless.ghana.auth.User;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;

public interface UserService {

  @GET("account")
  Observable<User> getLoggedInUser();

  @PUT("account")
  Observable<User> updatePassword(@Body ResetPasswordDetails details);
}

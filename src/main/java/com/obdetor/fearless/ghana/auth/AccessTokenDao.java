/*
 * Declares storage operations for the saved access token: insert, delete all, and a single-row
 * lookup returned either as LiveData or directly.
 */
package com.obdetor.fearless.ghana.auth;

import android.arch.lifecycle.LiveData;

public interface AccessTokenDao {
    void insert(AccessToken accessToken);

    void deleteAll();

    LiveData<AccessToken> findCurrent();

    AccessToken findCurrentAsync();
}

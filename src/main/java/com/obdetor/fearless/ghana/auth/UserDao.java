/*
 * Storage contract for User rows: insert, update, wipe all, and read the first row once or as
 * LiveData.
 */
package com.obdetor.fearless.ghana.auth;

import android.arch.lifecycle.LiveData;

public interface UserDao {

    void insert(User user);

    void update(User user);

    void deleteAll();

    LiveData<User> getCurrentUser();

    User getUser();
}

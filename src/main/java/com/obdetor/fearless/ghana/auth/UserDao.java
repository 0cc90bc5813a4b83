package com.obdetor.fearless.ghana.auth;

import android.arch.lifecycle.LiveData;

/**
 * Both reads return only the first stored row.
 */
public interface UserDao {

    void insert(User order);

    void update(User order);

    void deleteAll();

    LiveData<User> getCurrentUser();

    User getUser();
}

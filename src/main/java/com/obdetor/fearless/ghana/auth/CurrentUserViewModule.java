/*
 * Holds LiveData for the current user and access token in a ViewModel, so the same instances
 * survive configuration changes. Each getter fetches its LiveData from the login service on its
 * first call and returns that same instance afterwards. setLoginService must therefore be called
 * before either getter, unless the value was set directly through its setter.
 */
package com.obdetor.fearless.ghana.auth;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;

/**
 * View module for the current user
 */
public class CurrentUserViewModule extends ViewModel {
    private LiveData<User> currentUser;
    private LiveData<AccessToken> currentToken;
    private LoginService loginService;

    public CurrentUserViewModule() {
        super();
    }

    public void setLoginService(LoginService loginService) {
        this.loginService = loginService;
    }

    public LoginService getLoginService() {
        return loginService;
    }

    public LiveData<User> getCurrentUser() {
        // Created only once; later calls return the cached LiveData even if a different login
        // service is set afterwards.
        if(currentUser == null) {
            currentUser = loginService.getCurrentUser();
        }
        return currentUser;
    }

    public void setCurrentUser(LiveData<User> currentUser) {
        this.currentUser = currentUser;
    }

    public LiveData<AccessToken> getCurrentToken() {
        if(currentToken == null) {
            currentToken = loginService.getAccessTokenDao().findCurrent();
        }
        return currentToken;
    }

    public void setCurrentToken(LiveData<AccessToken> currentToken) {
        this.currentToken = currentToken;
    }
}

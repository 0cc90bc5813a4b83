/*
 * Pairs the login presenter with its view: the view passes in typed credentials and edits, and the
 * presenter drives field errors, the loading state, the error message and which next screen opens.
 */
package com.obdetor.fearless.ghana.auth.login;

import com.obdetor.fearless.ghana.BaseView;
import com.obdetor.fearless.ghana.ResourcePresenter;

public interface LoginContract {

    interface Presenter extends ResourcePresenter {

        void login(String username, String password);

        void onPasswordChange();

        void onUsernameChange();
    }

    interface View extends BaseView<Presenter> {

        void showEmptyPasswordError();

        void showEmptyUsernameError();

        void clearEmptyUsernameError();

        void clearEmptyPasswordError();

        void hideKeyboard();

        void setLoading(boolean isLoading);

        void showLoginSuccessScreen();

        void showUpdatePasswordScreen();

        void showLoginError(Throwable error);
    }

}

/*
 * Pairs a password-reset-code presenter with its view: the view passes in the typed username and
 * each edit, and the presenter answers through the view's error, loading and result callbacks.
 */
package com.obdetor.fearless.ghana.auth.forgot;

import com.obdetor.fearless.ghana.BaseView;
import com.obdetor.fearless.ghana.ResourcePresenter;

public interface ForgotPasswordContract {

    interface Presenter extends ResourcePresenter {

        void sendPasswordResetCode(String username);

        void onUserNameChanged();
    }

    interface View extends BaseView<Presenter> {

        void hideKeyboard();

        void showUsernameEmptyError();

        void clearUsernameEmptyError();

        void showLoading(@SuppressWarnings("SameParameterValue") boolean loading);

        void showCodeGenerationError(Throwable error);

        void showCodeSuccessfullySent();
    }

}

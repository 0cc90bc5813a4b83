package com.obdetor.fearless.ghana.auth.login;

import b.a.b.a_2;
import b.a.b.b_2;

import com.obdetor.fearless.ghana.auth.LoginService;
import com.obdetor.fearless.ghana.network.NetworkUtil;
import com.obdetor.fearless.ghana.sync.BackgroundSyncService;
import com.obdetor.fearless.ghana.util.MainThreadScheduler;
import com.obdetor.fearless.ghana.util.StringUtils;

/**
 * Validates credentials, runs the login request and routes the user based on the returned account.
 */
public class LoginPresenter implements LoginContract.Presenter {

    private final LoginService loginService;

    private final LoginContract.View view;

    private final a_2 compositeDisposable = new a_2();

    public LoginPresenter(LoginContract.View view, LoginService loginService) {
        this.view = view;
        this.loginService = loginService;
    }

    @Override
    public void start() {
        view.setLoading(false);
    }

    @Override
    public void login(String username, String password) {
        // Username is checked first, so with both fields empty only the username error appears.
        if (StringUtils.isEmptyOrWhitespace(username)) {
            view.showEmptyUsernameError();
            return;
        }
        if (StringUtils.isEmptyOrWhitespace(password)) {
            view.showEmptyPasswordError();
            return;
        }

        e.a.a_2.a("Log in user");
        view.hideKeyboard();
        view.setLoading(true);

        // Results are observed on MainThreadScheduler.mainThread(), so the callbacks may update
        // views directly.
        b_2 disposable = loginService.login(username, password)
                .b(b.a.g.a_2.a())
                .a(MainThreadScheduler.mainThread())
                .a(user -> {
                    e.a.a_2.a("Login was successful");
                    // Schedule background sync tasks
                    BackgroundSyncService.scheduleTasks(true);

                    if (view.isActive()) {
                        view.setLoading(false);
                        e.a.a_2.a("Update account password %s", user.isChangePassword());
                        // Users flagged to change their password are sent to the account screen
                        // instead of the normal start screen.
                        if (user.isChangePassword()) {
                            view.showUpdatePasswordScreen();
                        } else {
                            view.showLoginSuccessScreen();
                        }
                    }
                }, throwable -> {
                    // Remapped before logging and display, so both use the same error.
                    throwable = NetworkUtil.remapError(throwable);
                    // Only the username goes into the log message. The password is never included.
                    e.a.a_2.b(throwable, "Unable to login %s. %s", username, NetworkUtil.errorMessage(throwable));
                    if (view.isActive()) {
                        view.setLoading(false);
                        view.showLoginError(throwable);
                    }
                });

        // Tracked so that releaseResources, called from onPause, can act on this request.
        compositeDisposable.a(disposable);
    }

    @Override
    public void onPasswordChange() {
        view.clearEmptyPasswordError();
    }

    @Override
    public void onUsernameChange() {
        view.clearEmptyUsernameError();
    }

    @Override
    public void releaseResources() {
        compositeDisposable.c();
    }
}

/*
 * Checks that both credentials are non-blank, then logs in through LoginService on an IO thread
 * and handles the result on the main thread. On success it schedules background sync and tells the
 * view to open either the password-update screen or the main flow. On failure it shows the
 * remapped error. Requests are held in a CompositeDisposable so releaseResources can cancel them.
 */
package com.obdetor.fearless.ghana.auth.login;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.obdetor.fearless.ghana.auth.LoginService;
import com.obdetor.fearless.ghana.network.NetworkUtil;
import com.obdetor.fearless.ghana.sync.BackgroundSyncService;
import com.obdetor.fearless.ghana.util.MainThreadScheduler;
import com.obdetor.fearless.ghana.util.StringUtils;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

public class LoginPresenter implements LoginContract.Presenter {

    private final LoginService loginService;

    private final LoginContract.View view;

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Does not call view.setPresenter; the owning view assigns it.
     */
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
        // The username is checked first, so when both fields are blank only the username error
        // shows; for example, ("", "") marks the username field.
        if (StringUtils.isEmptyOrWhitespace(username)) {
            view.showEmptyUsernameError();
            return;
        }
        if (StringUtils.isEmptyOrWhitespace(password)) {
            view.showEmptyPasswordError();
            return;
        }

        Timber.d("Log in user");
        view.hideKeyboard();
        view.setLoading(true);

        Disposable disposable = loginService.login(username, password)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(user -> {
                    Timber.d("Login was successful");
                    // Schedule background sync tasks
                    BackgroundSyncService.scheduleTasks(true);

                    if (view.isActive()) {
                        view.setLoading(false);
                        Timber.d("Update account password %s", user.isChangePassword());
                        // A user flagged to change their password goes to the update screen
                        // instead of the normal start screen.
                        if (user.isChangePassword()) {
                            view.showUpdatePasswordScreen();
                        } else {
                            view.showLoginSuccessScreen();
                        }
                    }
                }, throwable -> {
                    // Remapped before logging, so the log and the displayed message agree.
                    throwable = NetworkUtil.remapError(throwable);
                    Timber.i(throwable, "Unable to login %s. %s", username, NetworkUtil.errorMessage(throwable));
                    if (view.isActive()) {
                        view.setLoading(false);
                        view.showLoginError(throwable);
                    }
                });

        compositeDisposable.add(disposable);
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
        // clear() keeps the container usable, so a login started after resuming is still tracked.
        compositeDisposable.clear();
    }
}

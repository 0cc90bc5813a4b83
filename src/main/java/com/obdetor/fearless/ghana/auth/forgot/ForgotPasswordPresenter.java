/*
 * Validates the username, then requests a password reset code through LoginService on an IO thread
 * and passes the result to the view on the main thread. Every subscription goes into one
 * CompositeDisposable, and releaseResources clears it, cancelling pending requests.
 */
package com.obdetor.fearless.ghana.auth.forgot;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.obdetor.fearless.ghana.auth.LoginService;
import com.obdetor.fearless.ghana.network.NetworkUtil;
import com.obdetor.fearless.ghana.util.MainThreadScheduler;
import com.obdetor.fearless.ghana.util.StringUtils;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

public class ForgotPasswordPresenter implements ForgotPasswordContract.Presenter {

    private final LoginService loginService;

    private final ForgotPasswordContract.View view;

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public ForgotPasswordPresenter(LoginService loginService, ForgotPasswordContract.View view) {
        this.loginService = loginService;
        this.view = view;

        // Registers itself as the view's presenter during construction.
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        view.showLoading(false);
    }

    @Override
    public void sendPasswordResetCode(String username) {
        // Validate inputs
        if (StringUtils.isEmptyOrWhitespace(username)) {
            // Empty or whitespace-only names stop here with a field error and no network call; for
            // example, "  " is rejected.
            view.showUsernameEmptyError();
            return;
        }

        view.hideKeyboard();
        Timber.d("Send password reset code");
        view.showLoading(true);

        // The username is sent wrapped in ForgotPasswordDetails.
        Disposable disposable = loginService.forgotPassword(new ForgotPasswordDetails(username))
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(() -> {
                    Timber.d("Password reset code sent");
                    // Both callbacks skip the view once it is no longer added, and turn loading
                    // off before showing the outcome.
                    if (view.isActive()) {
                        view.showLoading(false);
                        view.showCodeSuccessfullySent();
                    }
                }, throwable -> {
                    // The error is remapped first, so the log line and the view's message both use
                    // the remapped form.
                    throwable = NetworkUtil.remapError(throwable);
                    Timber.d(throwable, "Unable to reset password: %s", NetworkUtil.errorMessage(throwable));
                    if (view.isActive()) {
                        view.showLoading(false);
                        view.showCodeGenerationError(throwable);
                    }
                });
        compositeDisposable.add(disposable);
    }

    @Override
    public void onUserNameChanged() {
        view.clearUsernameEmptyError();
    }

    @Override
    public void releaseResources() {
        // clear() disposes the requests but leaves the container reusable, so requests made after
        // resuming still subscribe normally.
        compositeDisposable.clear();
    }
}

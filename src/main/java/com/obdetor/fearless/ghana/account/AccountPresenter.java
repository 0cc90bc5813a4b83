/*
 * Loads the logged-in user and changes their password for the account view. The service calls run
 * on the io scheduler and results are delivered on the Android main thread. Each request is a
 * deferred Observable, so the service call only runs once subscribed, and every subscription goes
 * into one CompositeDisposable that releaseResources clears. Callbacks only touch the view while
 * isActive reports true, so results that arrive after the view is detached are dropped. Password
 * input is checked locally before any network work starts.
 */
package com.obdetor.fearless.ghana.account;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import com.obdetor.fearless.ghana.auth.LoginService;
import com.obdetor.fearless.ghana.auth.ResetPasswordDetails;
import com.obdetor.fearless.ghana.network.NetworkUtil;
import com.obdetor.fearless.ghana.util.StringUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

public class AccountPresenter implements AccountManagementContract.Presenter {
    private LoginService loginService;
    private AccountManagementContract.View view;
    private CompositeDisposable compositeDisposable;

    /**
     * Simple constructor that initializes this {@code AccountPresenter}.
     * @param loginService the service injected to interact with users.
     * @param view the view tied to this presenter
     */
    public AccountPresenter(LoginService loginService, AccountManagementContract.View view){
        this.compositeDisposable = new CompositeDisposable();
        this.loginService = loginService;
        this.view = view;
        this.view.setPresenter(this);
    }

    /**
     * Starts work for this presenter. Will retrieve the logged in user's details.
     */
    @Override
    public void start() {
        // defer postpones loadCurrentUser until subscription, so it runs on the io thread rather
        // than the caller's thread, and an exception it throws reaches the error callback.
        Disposable loadSub = Observable.defer(() -> Observable.just(loginService.loadCurrentUser()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (user) -> {
                            if(view.isActive()) {
                                view.showAccountDetails(user);
                            }
                        },
                        (error) -> {
                            Timber.d(error, "User not found");
                            if(view.isActive()){
                                view.showLoadError(error.getMessage());
                            }
                        }
                );

        compositeDisposable.add(loadSub);
    }

    /**
     * Updates the logged in user's password if the inputs are valid.
     * @param currentPassword the logged in user's current password
     * @param newPassword the logged in user's new password
     * @param confirmPassword the new password confirmation
     */
    @Override
    public void resetPassword(String currentPassword, String newPassword, String confirmPassword) {
        if(StringUtils.isEmptyOrWhitespace(currentPassword)) {
            view.showMissingCurrentPassword();
            return;
        }

        // The length check uses the trimmed value, so '  abc  ' (7 characters, 3 after trimming)
        // is rejected; the trimmed string is only used for counting, and the untrimmed one is what
        // gets sent.
        if(StringUtils.isEmptyOrWhitespace(newPassword) || newPassword.trim().length() < 6) {
            view.showInvalidNewPasswordError();
            return;
        }

        // The comparison is exact, with no trimming, so 'secret1' and 'secret1 ' count as a
        // mismatch.
        if(!newPassword.equals(confirmPassword)) {
            view.showConfirmationPasswordMismatch();
            return;
        }

        // Shown before subscribing; the success and error callbacks both turn it off, but only
        // while the view is still active.
        view.setLoadingIndicator(true);

        Disposable accountUpdateSub = Observable.defer(() -> {
            ResetPasswordDetails details =
                    new ResetPasswordDetails(currentPassword, newPassword, confirmPassword);
            return loginService.updateAccountPassword(details);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((user) -> {
                    if(view.isActive()){
                        view.setLoadingIndicator(false);
                        view.showAccountDetails(user);
                        view.showPasswordUpdated();
                    }
                }, (error) -> {
                    // The same message text is logged and shown to the user; errors that
                    // NetworkUtil marks as debug errors go to Timber.d, and all others go to
                    // Timber.e.
                    String errorMessage = NetworkUtil.errorMessage(error);

                    String log = "Unable to reset password " + errorMessage;
                    if(NetworkUtil.isDebugError(error)) {
                        Timber.d(error, log);
                    } else {
                        Timber.e(error, log);
                    }

                    if(view.isActive()){
                        view.setLoadingIndicator(false);
                        view.showPasswordUpdateError(errorMessage);
                    }
                });

        // Tracked so that releaseResources disposes it along with any load subscription.
        compositeDisposable.add(accountUpdateSub);
    }

    /**
     * Disposes the pending subscriptions of this presenter.
     */
    @Override
    public void releaseResources(){
        // clear disposes the current subscriptions but leaves the container usable, so a later
        // start can add new ones.
        compositeDisposable.clear();
    }
}

package com.obdetor.fearless.ghana.account;

import b.a.b.a_2;
import b.a.b.b_2;
import b.a.e_2;

import com.obdetor.fearless.ghana.auth.LoginService;
import com.obdetor.fearless.ghana.auth.ResetPasswordDetails;
import com.obdetor.fearless.ghana.network.NetworkUtil;
import com.obdetor.fearless.ghana.util.StringUtils;

public class AccountPresenter implements AccountManagementContract.Presenter {
    private LoginService loginService;
    private AccountManagementContract.View view;
    private a_2 compositeDisposable;

    /**
     * Simple constructor that initializes this {@code AccountPresenter}.
     * @param loginService the service injected to interact with users.
     * @param view the view tied to this presenter
     */
    public AccountPresenter(LoginService loginService, AccountManagementContract.View view){
        this.compositeDisposable = new a_2();
        this.loginService = loginService;
        this.view = view;
        // The view receives the presenter here, so constructing it is enough to wire the pair.
        this.view.setPresenter(this);
    }

    /**
     * Starts work for this presenter. Will retrieve the logged in user's details.
     */
    @Override
    public void start() {
        b_2 loadSub = e_2.a(() -> e_2.a(loginService.loadCurrentUser()))
                .b(b.a.g.a_2.a())
                .a(b.a.a.b.a_2.a())
                .a(
                        (user) -> {
                            // Results are dropped when the fragment is no longer added.
                            if(view.isActive()) {
                                view.showAccountDetails(user);
                            }
                        },
                        (error) -> {
                            e.a.a_2.a(error, "User not found");
                            if(view.isActive()){
                                view.showLoadError(error.getMessage());
                            }
                        }
                );

        compositeDisposable.a(loadSub);
    }

    /**
     * Updates the logged in user's password if the inputs are valid.
     * @param currentPassword the logged in user's current password
     * @param newPassword the logged in user's new password
     * @param confirmPassword the new password confirmation
     */
    @Override
    public void resetPassword(String currentPassword, String newPassword, String confirmPassword) {
        // Checks run in this order and stop at the first failure, so only one message is shown per
        // attempt.
        if(StringUtils.isEmptyOrWhitespace(currentPassword)) {
            view.showMissingCurrentPassword();
            return;
        }

        // Length is measured after trimming: "  ab12c  " is 9 characters raw but 5 trimmed, so it
        // is rejected.
        if(StringUtils.isEmptyOrWhitespace(newPassword) || newPassword.trim().length() < 6) {
            view.showInvalidNewPasswordError();
            return;
        }

        // Compared untrimmed and case-sensitive, so "secret1" and "secret1 " count as a mismatch.
        if(!newPassword.equals(confirmPassword)) {
            view.showConfirmationPasswordMismatch();
            return;
        }

        // Hidden again on both success and error, but only while the view is still active.
        view.setLoadingIndicator(true);

        b_2 accountUpdateSub = e_2.a(() -> {
            ResetPasswordDetails details =
                    new ResetPasswordDetails(currentPassword, newPassword, confirmPassword);
            return loginService.updateAccountPassword(details);
        })
                .b(b.a.g.a_2.a())
                .a(b.a.a.b.a_2.a())
                .a((user) -> {
                    if(view.isActive()){
                        view.setLoadingIndicator(false);
                        view.showAccountDetails(user);
                        // The returned user refreshes the details before the success message
                        // clears the inputs.
                        view.showPasswordUpdated();
                    }
                }, (error) -> {
                    String errorMessage = NetworkUtil.errorMessage(error);

                    StringBuilder builder = new StringBuilder();
                    builder.append("Unable to reset password ").append(errorMessage);

                    String log = builder.toString();
                    // Debug-class errors and other errors are logged through different calls with
                    // the same text.
                    if(NetworkUtil.isDebugError(error)) {
                        e.a.a_2.a(error, log);
                    } else {
                        e.a.a_2.d(error, log);
                    }

                    if(view.isActive()){
                        view.setLoadingIndicator(false);
                        view.showPasswordUpdateError(errorMessage);
                    }
                });

        compositeDisposable.a(accountUpdateSub);
    }

    /**
     * Disposes the pending subscriptions of this presenter.
     */
    @Override
    public void releaseResources(){
        compositeDisposable.c();
    }
}

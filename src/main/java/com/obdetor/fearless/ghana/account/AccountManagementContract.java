/*
 * Declares the two sides of the account screen. The presenter accepts password change requests and
 * releases its work, while the view receives the loaded user, the validation and update results,
 * and changes in loading state. Both nested interfaces are package-private, so their
 * implementations must live in this package.
 */
package com.obdetor.fearless.ghana.account;

import com.obdetor.fearless.ghana.BasePresenter;
import com.obdetor.fearless.ghana.BaseView;
import com.obdetor.fearless.ghana.auth.User;

public class AccountManagementContract {

    interface Presenter extends BasePresenter {
        void resetPassword(String currentPassword, String newPassword, String confirmationPassword);
        void releaseResources();
    }

    interface View extends BaseView<Presenter> {
        void showAccountDetails(User user);
        void showLoadError(String errorMessage);
        void showMissingCurrentPassword();
        void showInvalidNewPasswordError();
        void showConfirmationPasswordMismatch();
        void showPasswordUpdateError(String errorMessage);
        void showPasswordUpdated();
        void setLoadingIndicator(boolean loading);
    }
}

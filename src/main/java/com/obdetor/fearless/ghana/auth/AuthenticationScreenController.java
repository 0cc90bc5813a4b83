package com.obdetor.fearless.ghana.auth;

/**
 * Bridge between the authentication fragments and the screen that hosts them.
 * Each usage should provide the implementation to handle the displaying of requested fragments.
 */
public interface AuthenticationScreenController {

    /**
     * Indicates that the forgot password screen should be displayed.
     */
    void showForgotPassword();

    /**
     * Indicates that the {@link ResetPasswordFragment} should be displayed.
     */
    void showResetPassword();

    /**
     * Indicates that the {@link com.obdetor.fearless.ghana.auth.login.LoginFragment}
     * should be displayed.
     */
    void showLogin();
}

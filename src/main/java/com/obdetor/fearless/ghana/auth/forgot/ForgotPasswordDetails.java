package com.obdetor.fearless.ghana.auth.forgot;

/**
 * Asks the server to send a password reset code to the account with this user name.
 */
public class ForgotPasswordDetails {

    private final String username;

    public ForgotPasswordDetails(String username) {
        this.username = username;
    }
}

/*
 * Immutable holder for a reset code, a new password and its confirmation; the constructor runs
 * each through StringUtils.assertHasText before storing it.
 */
package com.obdetor.fearless.ghana.auth;

import com.obdetor.fearless.ghana.util.StringUtils;

public class ResetPasswordDetails {

    private final String code;
    private final String password;
    private final String passwordConfirmation;

    /**
     * Only presence is checked here; that the two passwords match and the six-character minimum
     * are enforced by the form that builds this object.
     */
    public ResetPasswordDetails(String code, String password, String passwordConfirmation){
        StringUtils.assertHasText(code, "Password reset code cannot be empty");
        StringUtils.assertHasText(password, "New password cannot be empty");
        StringUtils.assertHasText(passwordConfirmation, "Password confirmation cannot be empty");

        this.code = code;
        this.password = password;
        this.passwordConfirmation = passwordConfirmation;
    }
    public String getCode() {
        return code;
    }

    public String getPassword() {
        return password;
    }

    public String getPasswordConfirmation() {
        return passwordConfirmation;
    }


}

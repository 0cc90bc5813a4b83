/*
 * Checked exception for authentication failures, carrying a message and, optionally, the
 * underlying cause.
 */
package com.obdetor.fearless.ghana.auth;

public class AuthenticationException extends Exception {
    public AuthenticationException(String message) {
        super(message);
    }

    public AuthenticationException(String message, Throwable cause) {
        super(message, cause);
    }
}

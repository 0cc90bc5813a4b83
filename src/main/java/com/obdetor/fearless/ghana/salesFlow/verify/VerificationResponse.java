package com.obdetor.fearless.ghana.salesFlow.verify;

/**
 * The server's answer to a verification request: the code it sent, encrypted.
 */
public class VerificationResponse {

    private String token;

    public String getToken() {
        return token;
    }
}

package com.obdetor.fearless.ghana.salesFlow.verify;

/**
 * Asks the server to send a verification code to the customer's phone.
 */
public class VerificationRequest {

    private String fullName;
    private String phoneNumber;

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}

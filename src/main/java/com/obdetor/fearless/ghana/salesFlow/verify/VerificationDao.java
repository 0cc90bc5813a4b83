/*
 * Stores and updates Verification rows and finds the newest one matching a token, phone number and
 * policy.
 */
package com.obdetor.fearless.ghana.salesFlow.verify;

public interface VerificationDao {

    long insert(Verification verification);

    void update(Verification verification);

    Verification findTopByTokenAndPhoneAndPolicyId(String token, String phoneNumber, long policyId);
}

/*
 * Sends a verification code for a customer's policy and checks an entered one, each emitting a
 * Boolean.
 */
package com.obdetor.fearless.ghana.salesFlow.verify;

import io.reactivex.Single;

import com.obdetor.fearless.ghana.models.Customer;

public interface VerificationApi {
    Single<Boolean> sendVerification(Customer customer, long policyId);
    Single<Boolean> verifyCode(Customer customer, long policyId, String code);
}

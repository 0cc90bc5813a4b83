package com.obdetor.fearless.ghana.salesFlow.verify;

import b.a.e_2;

import com.obdetor.fearless.ghana.models.Customer;

public interface VerificationApi {
    e_2<Boolean> sendVerification(Customer customer, long policyId);
    e_2<Boolean> verifyCode(Customer customer, long policyId, String code);
}

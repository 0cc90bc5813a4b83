package com.obdetor.fearless.ghana.salesFlow.verify;

import b.a.e_2;

import d.c.a_2;
import d.c.o;

public interface RemoteVerification {
    @o(a = "verification")
    e_2<VerificationResponse> requestCode(@a_2 VerificationRequest request);
}

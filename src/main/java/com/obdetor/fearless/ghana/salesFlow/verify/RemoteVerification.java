/*
 * Retrofit service that POSTs a VerificationRequest body to verification and emits the parsed
 * response.
 */
package com.obdetor.fearless.ghana.salesFlow.verify;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RemoteVerification {
    @POST("verification")
    Single<VerificationResponse> requestCode(@Body VerificationRequest request);
}

package com.obdetor.fearless.ghana.auth;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * OkHttp interceptor which intercepts a request and sets the 'Authorization' header
 */
public class AuthenticationInterceptor implements Interceptor {
    /**
     * Fixed for the lifetime of the interceptor. A new token needs a new instance.
     */
    private String authToken;

    /**
     * Creates a new {@code AuthenticationInterceptor} intercepts request and sets the
     * 'Authorization' header
     * @param token the authentication token for the session
     */
    public AuthenticationInterceptor(String token)
    {
        authToken = token;
    }

    /**
     * Intercepts a request to set the 'Authorization' header to {@link #authToken}
     * @param chain the chain through which the request is called.
     * @return the response to the authenticated request.
     * @throws IOException if an error occurs while processing the request.
     */
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        // The token is sent exactly as given to the constructor. Any scheme prefix must already be
        // part of it.
        return chain.proceed(chain.request().newBuilder()
                .header("Authorization", authToken)
                .build());
    }
}

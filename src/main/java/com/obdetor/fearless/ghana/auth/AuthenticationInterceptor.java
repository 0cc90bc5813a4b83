package com.obdetor.fearless.ghana.auth;

import java.io.IOException;

import okhttp3.ad;
import okhttp3.v;

/**
 * OkHttp interceptor which intercepts a request and sets the 'Authorization' header
 */
public class AuthenticationInterceptor implements v {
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
    public ad intercept(v.a_2 chain) throws IOException {

        // The token is sent exactly as given to the constructor. Any scheme prefix must already be
        // part of it.
        return chain.a(chain.a().e()
                .a("Authorization", authToken)
                .a());
    }
}

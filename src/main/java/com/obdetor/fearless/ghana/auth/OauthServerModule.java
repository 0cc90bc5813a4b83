package com.obdetor.fearless.ghana.auth;

import com.google.b.f;

import d.a.a.h;
import d.b.a.a_2;

import okhttp3.n;
import okhttp3.y;

public class OauthServerModule {

    static final String CLIENT_ID = "YOUR_CLIENT_ID";
    private static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";


    /**
     * Each call builds a new HTTP client and service. Every request they send passes through
     * AuthenticationInterceptor with the client credentials.
     */
    public AuthenticationService providesAuthenticationService(f gson) {

        // Basic credentials of the OAuth client
        String credentials = n.a(CLIENT_ID, CLIENT_SECRET);
        y.a_2 httpClient = new y.a_2()
                .a(new AuthenticationInterceptor(credentials));

        return new d.n.a_2()
                .a("https://api.service.example/oauth/")
                .a(a_2.a(gson))
                .a(h.a())
                .a(httpClient.a())
                .a()
                .a(AuthenticationService.class);
    }
}

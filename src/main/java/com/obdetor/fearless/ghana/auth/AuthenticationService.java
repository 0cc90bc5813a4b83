package com.obdetor.fearless.ghana.auth;

import b.a.e_2;

import d.c.o;
import d.c.u;

import java.util.Map;

/**
 * RESTful API for authentication functionality that facilitates obtaining an access token.
 */
public interface AuthenticationService {

    /**
     * Obtains an access token to be used for future authorization with the given parameters.
     * @param params map containing all required data
     * @return a call used to load access information.
     */
    @o(a = "oauth/token")
    e_2<AccessToken> obtainToken(@u Map<String, String> params);
}

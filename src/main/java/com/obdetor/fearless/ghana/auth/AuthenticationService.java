package com.obdetor.fearless.ghana.auth;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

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
    @POST("oauth/token")
    Observable<AccessToken> obtainToken(@QueryMap Map<String, String> params);
}

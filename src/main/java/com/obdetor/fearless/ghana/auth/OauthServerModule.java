/*
 * Builds the Retrofit client for the OAuth server. Requests go to Config.OAUTH_SERVER_URL through
 * an OkHttp client whose interceptor is given the OAuth client's Basic credentials. JSON is
 * converted with the injected Gson, and calls can return RxJava 2 types such as the Observable
 * that obtainToken uses.
 */
package com.obdetor.fearless.ghana.auth;

import com.google.gson.Gson;
import com.obdetor.fearless.ghana.Config;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public class OauthServerModule {

    /**
     * Package-visible so LoginService.login can send the same client id in its form body.
     */
    static final String CLIENT_ID = "YOUR_CLIENT_ID";
    private static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";


    public AuthenticationService providesAuthenticationService(Gson gson) {

        // Basic credentials of the OAuth client
        String credentials = Credentials.basic(CLIENT_ID, CLIENT_SECRET);
        // A new OkHttpClient is built on each call, so every AuthenticationService produced here
        // has its own connection pool.
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .addInterceptor(new AuthenticationInterceptor(credentials));

        return new Retrofit.Builder()
                .baseUrl(Config.OAUTH_SERVER_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(httpClient.build())
                .build()
                .create(AuthenticationService.class);
    }
}

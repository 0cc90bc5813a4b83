package com.obdetor.fearless.ghana;

@SuppressWarnings("WeakerAccess")
public class Config {

    public static final String API_SERVER_URL = "https://api.insurer.example/api/";


    public static final String OAUTH_CLIENT_ID = "<OAUTH_CLIENT_ID>";
    public static final String OAUTH_CLIENT_SECRET = "<OAUTH_CLIENT_SECRET>";

    public static final String OAUTH_SERVER_URL = "https://api.insurer.example/oauth/";

    /**
     * Must match the provider authority declared in the manifest.
     */
    public static final String CONTENT_PROVIDER_AUTHORITY = "gh.com.fearless.provider";
}

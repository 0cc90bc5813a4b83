package com.obdetor.fearless.ghana;

@SuppressWarnings("WeakerAccess")
public class Config {

    /**
     * Base URL (ending in "/") of a server that stands in for the API, OAuth and geocoding hosts,
     * from the system property "fearless.server"; when it is unset the real hosts are used. Read
     * once, when this class is first used.
     */
    public static final String LOCAL_SERVER_URL = System.getProperty("fearless.server");

    public static final String API_SERVER_URL = LOCAL_SERVER_URL != null ? LOCAL_SERVER_URL + "api/" : "https://api.insurer.example/api/";


    public static final String OAUTH_CLIENT_ID = "<OAUTH_CLIENT_ID>";
    public static final String OAUTH_CLIENT_SECRET = "<OAUTH_CLIENT_SECRET>";

    public static final String OAUTH_SERVER_URL = LOCAL_SERVER_URL != null ? LOCAL_SERVER_URL : "https://api.insurer.example/oauth/";

    public static final String GEOCODING_SERVER_URL = LOCAL_SERVER_URL != null ? LOCAL_SERVER_URL : "https://maps.googleapis.com/maps/api/";

    /**
     * Must match the provider authority declared in the manifest.
     */
    public static final String CONTENT_PROVIDER_AUTHORITY = "gh.com.fearless.provider";
}

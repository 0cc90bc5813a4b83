package com.obdetor.fearless.ghana.auth;

import com.google.gson.annotations.SerializedName;

/**
 * An OAuth token as the token endpoint returns it. expiresIn is the lifetime in seconds sent by
 * the server; expiry is the moment in epoch milliseconds that the app computes and stores.
 */
public class AccessToken {
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("token_type")
    private String tokenType;
    @SerializedName("refresh_token")
    private String refreshToken;
    private String scope;
    @SerializedName("expires_in")
    private long expiresIn;
    private long expiry;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public long getExpiry() {
        return expiry;
    }

    public void setExpiry(long expiry) {
        this.expiry = expiry;
    }

    /**
     * True once the expiry moment has passed.
     */
    public boolean hasExpired() {
        return expiry < System.currentTimeMillis();
    }
}

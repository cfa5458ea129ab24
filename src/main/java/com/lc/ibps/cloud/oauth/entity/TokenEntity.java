/*
 * Holds an issued token as its access token string.
 */
package com.lc.ibps.cloud.oauth.entity;

public class TokenEntity {
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}

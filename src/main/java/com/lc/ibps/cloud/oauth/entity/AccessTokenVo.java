/*
 * Token request object that exposes the username passed to its constructor.
 */
package com.lc.ibps.cloud.oauth.entity;

public class AccessTokenVo {
    private final String username;

    public AccessTokenVo(String grantType, String clientId, String clientSecret, String username, String password, String refreshToken, String authorizeCode, String redirectUri) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }
}

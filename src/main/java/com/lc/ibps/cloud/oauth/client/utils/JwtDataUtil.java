/*
 * Builds a context map from an access token, holding the token's subject as username plus the
 * given tenant id, only when the HMAC256 signature verifies against the configured secret.
 */
package com.lc.ibps.cloud.oauth.client.utils;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;
import com.auth0.jwt.exceptions.JWTVerificationException;
import com.lc.ibps.cloud.oauth.server.config.TokenConfig;
import com.lc.ibps.cloud.oauth.server.config.UserConfig;

import java.util.HashMap;
import java.util.Map;

public class JwtDataUtil {
    public static Map<String, Object> createVars(String accessToken, String tenantId, UserConfig userConfig, TokenConfig tokenConfig) {
        Map<String, Object> vars = new HashMap<>();
        try {
            // Any verification failure, including an expired or malformed token, skips both puts,
            // so an empty map marks an invalid token.
            vars.put("username", JWT.require(Algorithm.HMAC256(tokenConfig.getSecret())).build().verify(accessToken).getSubject());
            vars.put("tenantId", tenantId);
        } catch (JWTVerificationException e) {
            // 校验失败返回空
        }
        return vars;
    }
}

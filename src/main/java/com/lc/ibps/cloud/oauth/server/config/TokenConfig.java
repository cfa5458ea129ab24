/*
 * Token settings read from ibps.token properties; jwt defaults to true and direct to false.
 */
package com.lc.ibps.cloud.oauth.server.config;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class TokenConfig {
    @Value("${ibps.token.jwt:true}")
    private boolean jwt;
    @Value("${ibps.token.direct:false}")
    private boolean direct;
    /**
     * Without a configured secret a random UUID is used, so tokens signed before a restart no
     * longer verify afterwards.
     */
    @Value("${ibps.token.secret:#{T(java.util.UUID).randomUUID().toString()}}")
    private String secret;

    public boolean isJwt() {
        return jwt;
    }

    public boolean isDirect() {
        return direct;
    }

    public String getSecret() {
        return secret;
    }
}

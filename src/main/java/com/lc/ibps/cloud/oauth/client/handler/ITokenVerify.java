/*
 * Token client operations: issue a token for a grant type and credentials, verify a token within a
 * tenant, fetch the tenant context map, and report the token mode switches.
 */
package com.lc.ibps.cloud.oauth.client.handler;

import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.oauth.entity.TokenEntity;

import java.util.Map;

public interface ITokenVerify {
    boolean isConvertEnabled();

    boolean isJwt();

    boolean isDirect();

    APIResult<TokenEntity> accessToken(String grantType, String clientId, String clientSecret, String username, String password, String refreshToken, String authorizeCode, String redirectUri);

    APIResult<String> verify(String accessToken, boolean needContext, boolean lightContext, String tenantId);

    APIResult<Map<String, Object>> requestTenantContext(String accessToken, String username, String currentTenantId);
}

/*
 * Server-side token operations: issue a token for an AccessTokenVo request, and verify a token for
 * a tenant.
 */
package com.lc.ibps.cloud.oauth.server.provider;

import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.oauth.entity.AccessTokenVo;
import com.lc.ibps.cloud.oauth.entity.TokenEntity;

public interface ITokenService {
    APIResult<TokenEntity> accessToken(AccessTokenVo accessTokenVo, String from);

    APIResult<String> verify(String accessToken, boolean needContext, boolean lightContext, String tenantId);
}

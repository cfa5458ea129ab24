/*
 * Fetches the context variables for an access token, tenant and username.
 */
package com.lc.ibps.cloud.oauth.server.provider;

import com.lc.ibps.cloud.entity.APIResult;

import java.util.Map;

public interface IUserService {
    APIResult<Map<String, Object>> context(String accessToken, String tenantId, String username);
}

/*
 * Grant queries answering whether a URI under an API prefix is open anonymously or granted to a
 * client and account.
 */
package com.lc.ibps.platform.api;

import com.lc.ibps.cloud.entity.APIResult;

public interface IAuthApiGrantService {
    APIResult<Boolean> hasAnonymousApiGrant(String appKey, String uri, String httpMethod, String apiPrefix);

    APIResult<Boolean> hasApiGrant(String appKey, String uri, String clientId, String account, String httpMethod, String apiPrefix);
}

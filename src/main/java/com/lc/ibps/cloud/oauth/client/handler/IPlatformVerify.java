/*
 * Platform-side checks of whether a URI is open anonymously or granted to a client and account,
 * plus logging of each API invocation.
 */
package com.lc.ibps.cloud.oauth.client.handler;

import com.lc.ibps.cloud.entity.APIResult;

public interface IPlatformVerify {
    void logApiInvoke(String uri, String clientId, String account, String clientIp, String status, String cause);

    APIResult<Boolean> anonResult(String appKey, String uri, String httpMethod, String apiPrefix);

    APIResult<Boolean> apiResult(String appKey, String uri, String clientId, String account, String httpMethod, String apiPrefix);
}

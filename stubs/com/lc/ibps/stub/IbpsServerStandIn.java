// Stand-in for the IBPS OAuth server (no user store) and the IBPS platform service.
package com.lc.ibps.stub;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;
import com.lc.ibps.auth.persistence.entity.AuthApiInvokePo;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.oauth.client.utils.JwtDataUtil;
import com.lc.ibps.cloud.oauth.entity.AccessTokenVo;
import com.lc.ibps.cloud.oauth.entity.TokenEntity;
import com.lc.ibps.cloud.oauth.server.config.TokenConfig;
import com.lc.ibps.cloud.oauth.server.provider.ITokenService;
import com.lc.ibps.cloud.oauth.server.provider.IUserService;
import com.lc.ibps.common.api.IAuthApiGrantService;

import java.time.Instant;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.AntPathMatcher;

@Component
public class IbpsServerStandIn implements ITokenService, IUserService, IAuthApiGrantService, com.lc.ibps.platform.api.IAuthApiGrantService {
    private final List<String> apiInvokes = new Vector<>();
    private TokenConfig tokenConfig;

    @Autowired
    public void setTokenConfig(TokenConfig tokenConfig) {
        this.tokenConfig = tokenConfig;
    }

    private static <T> APIResult<T> result(T data, boolean success) {
        APIResult<T> result = new APIResult<>();
        result.setData(data);
        result.setState(success ? 200 : 401);
        return result;
    }

    @Override
    public APIResult<TokenEntity> accessToken(AccessTokenVo accessTokenVo, String from) {
        TokenEntity token = new TokenEntity();
        token.setAccessToken(JWT.create().withSubject(accessTokenVo.getUsername())
                .withExpiresAt(Instant.now().plusSeconds(3600))
                .sign(Algorithm.HMAC256(tokenConfig.getSecret())));
        return result(token, true);
    }

    @Override
    public APIResult<String> verify(String accessToken, boolean needContext, boolean lightContext, String tenantId) {
        Map<String, Object> vars = context(accessToken, tenantId, null).getData();
        return result((String) vars.get("username"), !vars.isEmpty());
    }

    @Override
    public APIResult<Map<String, Object>> context(String accessToken, String tenantId, String username) {
        Map<String, Object> vars = JwtDataUtil.createVars(accessToken, tenantId, null, tokenConfig);
        return result(vars, !vars.isEmpty());
    }

    @Override
    public APIResult<Boolean> hasAnonymousApiGrant(String appKey, String uri, String httpMethod, String apiPrefix) {
        return match("ibps.api.anonymous", apiPrefix + uri);
    }

    @Override
    public APIResult<Boolean> hasApiGrant(String appKey, String uri, String clientId, String account, String httpMethod, String apiPrefix) {
        return match("ibps.api.grant." + clientId, apiPrefix + uri);
    }

    private APIResult<Boolean> match(String setting, String path) {
        return result(Arrays.stream(System.getProperty(setting, "").split(","))
                .anyMatch(pattern -> new AntPathMatcher().match(pattern, path)), true);
    }

    @Override
    public void logApiInvoke(AuthApiInvokePo authApiInvokePo) {
        String apiInvoke = Thread.currentThread().getName() + ": " + authApiInvokePo;
        System.out.println(apiInvoke);
        apiInvokes.add(apiInvoke);
    }

    public List<String> getApiInvokes() {
        return apiInvokes;
    }
}

/*
 * Verifies access tokens and issues new ones for the OAuth client. verify reads isJwt each time:
 * in JWT mode it builds the user variables locally from the token and calls the token service only
 * when that yields nothing, then builds them again. Outside JWT mode the token service's answer is
 * returned as is. Token issuing and tenant context lookups are passed to the token and user
 * services.
 */
package com.lc.ibps.cloud.oauth.client.handler;

import com.lc.ibps.api.base.constants.StateEnum;
import com.lc.ibps.base.core.exception.BaseException;
import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.MapUtil;
import com.lc.ibps.cloud.config.AuthorizationConfig;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.oauth.client.utils.JwtDataUtil;
import com.lc.ibps.cloud.oauth.entity.AccessTokenVo;
import com.lc.ibps.cloud.oauth.entity.TokenEntity;
import com.lc.ibps.cloud.oauth.server.config.TokenConfig;
import com.lc.ibps.cloud.oauth.server.config.UserConfig;
import com.lc.ibps.cloud.oauth.server.provider.ITokenService;
import com.lc.ibps.cloud.oauth.server.provider.IUserService;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class TokenVerify implements ITokenVerify {

    private TokenConfig tokenConfig;
    private AuthorizationConfig authorizationConfig;
    private ITokenService tokenService;
    private IUserService userService;
    private UserConfig userConfig;

    @Autowired
    public void setTokenConfig(TokenConfig tokenConfig) {
        this.tokenConfig = tokenConfig;
    }

    @Autowired
    public void setAuthorizationConfig(AuthorizationConfig authorizationConfig) {
        this.authorizationConfig = authorizationConfig;
    }

    @Autowired
    public void setTokenService(ITokenService tokenService) {
        this.tokenService = tokenService;
    }

    @Autowired
    public void setUserService(IUserService userService) {
        this.userService = userService;
    }

    @Autowired
    public void setUserConfig(UserConfig userConfig) {
        this.userConfig = userConfig;
    }

    @Override
    public boolean isConvertEnabled() {
        return authorizationConfig.isConvertEnabled();
    }

    @Override
    public boolean isJwt() {
        return tokenConfig.isJwt();
    }

    @Override
    public boolean isDirect() {
        return tokenConfig.isDirect();
    }

    /**
     * All arguments, including ones a given grant type does not use, are packed into one
     * AccessTokenVo, and the service is called with the fixed second argument "system".
     */
    @Override
    public APIResult<TokenEntity> accessToken(String grantType, String clientId, String clientSecret, String username, String password, String refreshToken, String authorizeCode, String redirectUri) {
        AccessTokenVo vo = new AccessTokenVo(grantType, clientId, clientSecret, username,
                password, refreshToken, authorizeCode, redirectUri);
        return tokenService.accessToken(vo, "system");
    }

    /**
     * Returns the username as data and the token variables as variables in JWT mode; otherwise
     * returns whatever tokenService.verify produces.
     */
    @Override
    public APIResult<String> verify(String accessToken, boolean needContext, boolean lightContext, String tenantId) {
        // 如果是 JWT 模式，校验相关数据.
        if (isJwt()) {
            // Built from the token together with the user and token config; an empty map means the
            // local decode gave no usable context.
            Map<String, Object> vars = JwtDataUtil.createVars(accessToken, tenantId, userConfig, tokenConfig);
            //若无法获取相关上下文信息，则进行在线补偿
            if (BeanUtils.isEmpty(vars)) {
                APIResult<String> result = tokenService.verify(accessToken, needContext, lightContext, tenantId);

                // A failed online result goes back to the caller unchanged.
                if (result.isSuccess()) {
                    // 重新创建上下文数据
                    vars = JwtDataUtil.createVars(accessToken, tenantId, userConfig, tokenConfig);
                    // If the online check passed but the local decode still gives nothing, the
                    // call fails with a REQUEST_408 BaseException whose message carries the
                    // application name.
                    if (BeanUtils.isEmpty(vars)) {
                        throw new BaseException(StateEnum.REQUEST_408.getCode(),
                                String.format(StateEnum.REQUEST_408.getText(), AppUtil.getApplicationName()),
                                new Object[]{AppUtil.getApplicationName()});
                    }

                    // The online result is replaced outright, so only the username and the rebuilt
                    // variables reach the caller.
                    result = new APIResult<String>();
                    result.setData(MapUtil.getString(vars, "username"));
                    result.setVariables(vars);
                }
                return result;
            }

            // Local success path: the token service is not contacted, and data is the "username"
            // entry of vars.
            APIResult<String> result = new APIResult<String>();
            result.setData(MapUtil.getString(vars, "username"));
            result.setVariables(vars);
            return result;

        }

        // 如果为非 JWT 模式，由认证中心核对相关数据.
        return tokenService.verify(accessToken, needContext, lightContext, tenantId);
    }

    @Override
    public APIResult<Map<String, Object>> requestTenantContext(String accessToken, String username, String currentTenantId) {
        // The user service takes the tenant id before the username, the reverse of this method's
        // parameter order.
        return userService.context(accessToken, currentTenantId, username);
    }
}

/*
 * Records API calls and answers API grant checks for the OAuth client side. logApiInvoke builds an
 * AuthApiInvokePo from the call details and either writes it at once through authApiGrantService
 * or, when the disruptor switch is on, wraps it in an ExecutionInput and publishes it so a
 * consumer later runs the same write. anonResult and apiResult pass their arguments straight to
 * the platform grant service. The two grant services are separate beans: one stores invoke logs,
 * the other answers grant questions.
 */
package com.lc.ibps.cloud.oauth.client.handler;

import com.lc.ibps.auth.persistence.entity.AuthApiInvokePo;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.LogUtil;
import com.lc.ibps.base.core.util.string.StringFormater;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.base.db.tenant.utils.TenantUtil;
import com.lc.ibps.base.disruptor.engine.DisruptorEngine;
import com.lc.ibps.base.disruptor.model.DisruptorModel;
import com.lc.ibps.base.saas.context.TenantContext;
import com.lc.ibps.cloud.config.AuthorizationConfig;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.api.IAuthApiGrantService;

import java.util.Date;
import java.util.function.Function;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class PlatformVerify implements IPlatformVerify {
    private static final Logger logger = LoggerFactory.getLogger(PlatformVerify.class);
    private DisruptorEngine disruptorEngine;
    private IAuthApiGrantService authApiGrantService;
    /**
     * Platform-side grant service used only by anonResult and apiResult; logging goes through
     * authApiGrantService instead.
     */
    private com.lc.ibps.platform.api.IAuthApiGrantService platformAuthApiGrantService;
    private AuthorizationConfig authorizationConfig;

    @Autowired
    public void setDisruptorEngine(DisruptorEngine disruptorEngine) {
        this.disruptorEngine = disruptorEngine;
    }

    @Autowired
    public void setAuthApiGrantService(IAuthApiGrantService authApiGrantService) {
        this.authApiGrantService = authApiGrantService;
    }

    @Autowired
    public void setPlatformAuthApiGrantService(com.lc.ibps.platform.api.IAuthApiGrantService platformAuthApiGrantService) {
        this.platformAuthApiGrantService = platformAuthApiGrantService;
    }

    @Autowired
    public void setAuthorizationConfig(AuthorizationConfig authorizationConfig) {
        this.authorizationConfig = authorizationConfig;
    }

    @Override
    public void logApiInvoke(String uri, String clientId, String account, String clientIp, String status, String cause) {
        //记录调用日志
        //没有配置日志参数的，直接返回
        if (!authorizationConfig.isLogApiInvokeEnable()) {
            // With logging switched off nothing is built, masked or published.
            return;
        }
        //过滤不记录日志的接口
        if (uri.endsWith("log/apiInvoke") || uri.endsWith("/health")) {
            return;
        }
        // The account is masked before it is stored, so the record never holds the raw value
        // passed in.
        account= StringFormater.desensitizMobile(account);
        AuthApiInvokePo po = new AuthApiInvokePo();
        po.setUri(uri);
        po.setClientKey(clientId);
        po.setAccount(account);
        po.setCreateTime(new Date());
        po.setIp(clientIp);
        po.setStatus(status);
        // A blank cause leaves the field unset rather than storing an empty string.
        if (StringUtil.isNotBlank(cause)) {
            po.setCause(cause);
        }
        // A static switch on DisruptorEngine picks the path: publish an event or write on the
        // calling thread.
        if (DisruptorEngine.isDisruptorInvoke()) {
            //异步调用
            DisruptorModel<PlatformVerify.ExecutionInput> model = new DisruptorModel<>();
            // The model is built first, but with no engine the record is dropped with a warning;
            // it does not fall back to the direct write.
            if (disruptorEngine == null) {
                logger.warn("DisruptorEngine is null.");
                return;
            }

            // Runs later on the engine's consumer and pulls the record back out of its
            // ExecutionInput; an empty input writes nothing, and null is returned only to satisfy
            // the Void result type.
            Function<ExecutionInput, Void> execution = executionInput -> {
                if (BeanUtils.isEmpty(executionInput)) {
                    return null;
                }
                AuthApiInvokePo data = executionInput.getAuthApiInvokePo();
                invoke(data);
                return null;
            };
            // Copies the caller's MDC into the event so log lines written by the consumer keep the
            // request's diagnostic context.
            model.setContext(LogUtil.getMDC());
            model.setExecution(execution);
            //在存在多个数据源的时候，记录下该服务所属数据源别名（存储时需要转换为真实别名，不是现在的逻辑别名）
            if (TenantUtil.isTenantEnabled()) {
                String dsAlias = TenantUtil.TenantSchemaUtil.getRealDsAlias(TenantContext.getCurrentTenantId(), TenantUtil.getProviderId());
                if (StringUtil.isNotBlank(dsAlias)) {
                    po.setDsAlias(dsAlias);
                }
            }
            model.setExecutionInput(new ExecutionInput(po));
            disruptorEngine.publishEvent(model);
        } else {
            //主线程
            invoke(po);
        }
    }

    /**
     * Both paths end in this single write, so async and direct logging store the same record.
     */
    private void invoke(AuthApiInvokePo data) {
        authApiGrantService.logApiInvoke(data);
    }

    /**
     * Event payload handed from logApiInvoke to the consumer function; only the record is read
     * back, through getAuthApiInvokePo.
     */
    public static class ExecutionInput {
        private AuthApiInvokePo authApiInvokePo;
        private AuthorizationConfig authorizationConfig;
        private IAuthApiGrantService authApiGrantService;

        public ExecutionInput() {
        }

        public ExecutionInput(AuthApiInvokePo authApiInvokePo) {
            this.authApiInvokePo = authApiInvokePo;
        }

        public ExecutionInput(AuthApiInvokePo authApiInvokePo, AuthorizationConfig authorizationConfig, IAuthApiGrantService authApiGrantService) {
            this.authApiInvokePo = authApiInvokePo;
            this.authorizationConfig = authorizationConfig;
            this.authApiGrantService = authApiGrantService;
        }

        public IAuthApiGrantService getAuthApiGrantService() {
            return authApiGrantService;
        }

        public void setAuthApiGrantService(IAuthApiGrantService authApiGrantService) {
            this.authApiGrantService = authApiGrantService;
        }

        public AuthApiInvokePo getAuthApiInvokePo() {
            return authApiInvokePo;
        }

        public void setAuthApiInvokePo(AuthApiInvokePo authApiInvokePo) {
            this.authApiInvokePo = authApiInvokePo;
        }

        public AuthorizationConfig getAuthorizationConfig() {
            return authorizationConfig;
        }

        public void setAuthorizationConfig(AuthorizationConfig authorizationConfig) {
            this.authorizationConfig = authorizationConfig;
        }
    }


    /**
     * Result comes entirely from the platform service; nothing is checked or cached here.
     */
    @Override
    public APIResult<Boolean> anonResult(String appKey, String uri, String httpMethod, String apiPrefix) {
        return this.platformAuthApiGrantService.hasAnonymousApiGrant(appKey, uri, httpMethod, apiPrefix);
    }

    /**
     * Same pass-through as anonResult, with the client id and account added for the grant check.
     */
    @Override
    public APIResult<Boolean> apiResult(String appKey, String uri, String clientId, String account, String httpMethod, String apiPrefix) {
        return this.platformAuthApiGrantService.hasApiGrant(appKey, uri, clientId, account, httpMethod, apiPrefix);
    }
}

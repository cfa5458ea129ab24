/*
 * Spring-injected authorization switches read from ibps.authorization properties: token
 * conversion, off by default, and API invocation logging, on by default.
 */
package com.lc.ibps.cloud.config;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class AuthorizationConfig {
    @Value("${ibps.authorization.convert-enabled:false}")
    private boolean convertEnabled;
    @Value("${ibps.authorization.log-api-invoke-enable:true}")
    private boolean logApiInvokeEnable;

    public boolean isConvertEnabled() {
        return convertEnabled;
    }

    public boolean isLogApiInvokeEnable() {
        return logApiInvokeEnable;
    }
}

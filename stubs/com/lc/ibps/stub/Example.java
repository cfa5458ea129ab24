// Stand-in for the host application: runs each job once.
package com.lc.ibps.stub;

import com.lc.ibps.base.saas.context.TenantContext;
import com.lc.ibps.cloud.oauth.client.handler.IPlatformVerify;
import com.lc.ibps.cloud.oauth.client.handler.ITokenVerify;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class Example {
    public static void main(String[] args) {
        TenantContext.setCurrentTenantId("tenant1");
        AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext("com.lc.ibps");
        ITokenVerify tokenVerify = context.getBean(ITokenVerify.class);
        IPlatformVerify platformVerify = context.getBean(IPlatformVerify.class);
        String accessToken = args.length > 3 ? args[3]
                : tokenVerify.accessToken("password", args[1], null, args[0], null, null, null, null).getData().getAccessToken();
        System.out.println("jwt=" + tokenVerify.isJwt() + " direct=" + tokenVerify.isDirect() + " convertEnabled=" + tokenVerify.isConvertEnabled()
                + "\naccessToken: " + accessToken
                + "\nverify: " + tokenVerify.verify(accessToken, true, false, "tenant1")
                + "\nrequestTenantContext: " + tokenVerify.requestTenantContext(accessToken, args[0], "tenant1")
                + "\nanonResult: " + platformVerify.anonResult(null, args[2], "GET", "")
                + "\napiResult: " + platformVerify.apiResult(null, args[2], args[1], args[0], "GET", ""));
        platformVerify.logApiInvoke(args[2], args[1], args[0], "::1", "200", null);
        context.close();
    }
}

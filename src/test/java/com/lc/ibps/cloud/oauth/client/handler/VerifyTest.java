/*
 * Spring integration tests over com.lc.ibps covering token issue and verification, URI grants
 * matched against patterns held in system properties, and API-invocation logging on the worker
 * pool. Each test gets a fresh context, built after the properties and the current tenant t1 are
 * set.
 */
package com.lc.ibps.cloud.oauth.client.handler;

import com.lc.ibps.base.saas.context.TenantContext;
import com.lc.ibps.stub.IbpsServerStandIn;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

import static org.junit.Assert.*;

public class VerifyTest {
    private AnnotationConfigApplicationContext context;
    private IPlatformVerify platformVerify;

    @Before
    public void start() {
        System.setProperty("ibps.api.anonymous", "/api/open/*");
        System.setProperty("ibps.api.grant.c1", "/api/user/**");
        System.setProperty("ibps.disruptor.invoke", "true");
        System.setProperty("ibps.tenant.enabled", "true");
        TenantContext.setCurrentTenantId("t1");
        context = new AnnotationConfigApplicationContext("com.lc.ibps");
        platformVerify = context.getBean(IPlatformVerify.class);
    }

    @After
    public void close() {
        context.close();
    }

    @Test
    public void verifiesIssuedTokenAndRefusesTamperedOne() {
        ITokenVerify tokenVerify = context.getBean(ITokenVerify.class);
        String accessToken = tokenVerify.accessToken("password", "c1", null, "alice", null, null, null, null).getData().getAccessToken();
        assertEquals("alice", tokenVerify.verify(accessToken, true, false, "t1").getData());
        // Appending one character breaks the signature, so this verification must fail.
        assertFalse(tokenVerify.verify(accessToken + "x", true, false, "t1").isSuccess());
        // The context map must hold exactly the tenant id and the token's username.
        assertEquals("{tenantId=t1, username=alice}", tokenVerify.requestTenantContext(accessToken, "alice", "t1").getData().toString());
    }

    @Test
    public void grantsMatchAntPatterns() {
        assertTrue(platformVerify.anonResult(null, "/open/a", "GET", "/api").getData());
        assertTrue(platformVerify.apiResult(null, "/user/get", "c1", "alice", "GET", "/api").getData());
    }

    @Test
    public void logsOnWorkerWithTenantDsAliasButNotHealth() {
        List<String> apiInvokes = context.getBean(IbpsServerStandIn.class).getApiInvokes();
        platformVerify.logApiInvoke("/user/get", "c1", "13812345678", "::1", "500", "boom");
        platformVerify.logApiInvoke("/actuator/health", "c1", "alice", "::1", "200", null);
        // Closing waits for queued logging jobs, so the list is complete before the asserts run.
        context.close();
        // Only the /user/get call may be recorded; the /actuator/health call must not appear.
        assertEquals(1, apiInvokes.size());
        // The record must come from a disruptorEngine worker thread, show the account 13812345678
        // masked, and carry the alias built from provider dataSource and tenant t1.
        assertTrue(apiInvokes.get(0).matches("disruptorEngine-.*account=138\\*{4}5678, .*cause=boom, dsAlias=dataSource_t1}"));
    }
}

/*
 * Keeps the current tenant id per thread; each thread sees only the value it set itself, which
 * starts as null.
 */
package com.lc.ibps.base.saas.context;

public class TenantContext {
    private static final ThreadLocal<String> CURRENT_TENANT_ID = new ThreadLocal<>();

    public static String getCurrentTenantId() {
        return CURRENT_TENANT_ID.get();
    }

    public static void setCurrentTenantId(String tenantId) {
        CURRENT_TENANT_ID.set(tenantId);
    }
}

/*
 * Tenant helpers; tenancy counts as on only when system property ibps.tenant.enabled is true.
 */
package com.lc.ibps.base.db.tenant.utils;

public class TenantUtil {
    public static boolean isTenantEnabled() {
        return Boolean.getBoolean("ibps.tenant.enabled");
    }

    public static String getProviderId() {
        return "dataSource";
    }

    public static class TenantSchemaUtil {
        public static String getRealDsAlias(String tenantId, String providerId) {
            // E.g. tenant t1 with provider dataSource gives dataSource_t1; a null tenant gives
            // null.
            return tenantId == null ? null : providerId + "_" + tenantId;
        }
    }
}

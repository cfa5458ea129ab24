/*
 * Returns a copy of the current thread's SLF4J MDC map, which may be null.
 */
package com.lc.ibps.base.core.util;

import java.util.Map;

import org.slf4j.MDC;

public class LogUtil {
    public static Map<String, String> getMDC() {
        return MDC.getCopyOfContextMap();
    }
}

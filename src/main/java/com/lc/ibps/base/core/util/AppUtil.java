/*
 * Reads system property spring.application.name, falling back to ibps when unset.
 */
package com.lc.ibps.base.core.util;

public class AppUtil {
    public static String getApplicationName() {
        return System.getProperty("spring.application.name", "ibps");
    }
}

/*
 * Masks the middle four digits of an 11-digit number starting with 1, e.g. 13812345678 becomes
 * 138****5678; any other input is returned unchanged.
 */
package com.lc.ibps.base.core.util.string;

public class StringFormater {
    public static String desensitizMobile(String mobile) {
        return mobile == null ? null : mobile.replaceAll("^(1\\d{2})\\d{4}(\\d{4})$", "$1****$2");
    }
}

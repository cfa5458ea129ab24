/*
 * True only when the string has at least one non-whitespace character, via Spring
 * StringUtils.hasText.
 */
package com.lc.ibps.base.core.util.string;

import org.springframework.util.StringUtils;

public class StringUtil {
    public static boolean isNotBlank(String str) {
        return StringUtils.hasText(str);
    }
}

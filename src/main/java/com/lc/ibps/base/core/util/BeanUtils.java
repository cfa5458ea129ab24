/*
 * Delegates to Spring ObjectUtils, so null and empty strings, arrays, collections and maps all
 * count as empty.
 */
package com.lc.ibps.base.core.util;

import org.springframework.util.ObjectUtils;

public class BeanUtils {
    public static boolean isEmpty(Object o) {
        return ObjectUtils.isEmpty(o);
    }
}

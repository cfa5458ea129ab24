/*
 * Reads a map value as a string; a missing key or a null value gives null.
 */
package com.lc.ibps.base.core.util;

import java.util.Map;
import java.util.Objects;

public class MapUtil {
    public static String getString(Map<String, Object> map, String key) {
        return Objects.toString(map.get(key), null);
    }
}

package com.lanbero.gamesdk.common.utils;

import java.util.Map;

public class SafeMap {

    /**
     * The value under key when it is there and of the default's type, else the default. With a
     * null default any value is taken.
     */
    @SuppressWarnings("unchecked")
    public static <T> T transformTo(Map<String, ?> map, String key, T defaultValue) {
        Object value = map == null ? null : map.get(key);
        if (value == null || (defaultValue != null && !defaultValue.getClass().isInstance(value))) {
            return defaultValue;
        }
        return (T) value;
    }
}

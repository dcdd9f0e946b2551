package com.zaltevio.drink.util;

import com.blankj.utilcode.util.SPUtils;

/**
 * Thin static wrappers over the default SPUtils store, so these keys share one preference file
 * with the code that calls SPUtils directly.
 */
public class SharePreferenceUtils {

    public static String getString(String key) {
        return SPUtils.getInstance().getString(key);
    }

    public static String getString(String key, String defaultValue) {
        return SPUtils.getInstance().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        SPUtils.getInstance().put(key, value);
    }
}

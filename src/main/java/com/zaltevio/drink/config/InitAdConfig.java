package com.zaltevio.drink.config;

import com.blankj.utilcode.util.SPUtils;

/**
 * Switches stored by StartActivity from the backend config; "0" means on.
 */
public class InitAdConfig {

    public static boolean isOpenFlag() {
        return "0".equals(SPUtils.getInstance().getString("app.ad.switch"));
    }

    public static boolean isOpenPayFlag() {
        return "0".equals(SPUtils.getInstance().getString("app.pay.switch"));
    }
}

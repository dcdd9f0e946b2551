// Stand-in for the app maker's backend client (not served): the known Android app markets.
package com.zsxf.framework.base;

import com.zsxf.framework.bean.AppMarketBaseBean;

import java.util.Arrays;
import java.util.List;

public class AppMarketUtils {
    private static final String ICON = String.valueOf(android.R.drawable.sym_def_app_icon);

    public static List<AppMarketBaseBean> marketList = Arrays.asList(
            new AppMarketBaseBean("华为市场", ICON, "com.huawei.appmarket", ""),
            new AppMarketBaseBean("小米市场", ICON, "com.xiaomi.market", ""),
            new AppMarketBaseBean("OPPO市场", ICON, "com.heytap.market", "com.oppo.market"),
            new AppMarketBaseBean("vivo市场", ICON, "com.bbk.appstore", ""),
            new AppMarketBaseBean("应用宝", ICON, "com.tencent.android.qqdownloader", ""));
}

/*
 * Initializes the Umeng analytics SDK for a phone, using the stored channel number or "Umeng" when
 * none is saved.
 */
package com.zaltevio.drink.config;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.umeng.commonsdk.UMConfigure;

public class InitUmConfig {

    public static void init(Context context) {
        UMConfigure.init(context, "YOUR_UMENG_KEY", SPUtils.getInstance().getString("app_channel_no", "Umeng"), UMConfigure.DEVICE_TYPE_PHONE, "");
    }
}

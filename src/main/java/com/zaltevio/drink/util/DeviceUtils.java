/*
 * Builds a device registration from DeviceUuidFactory's per-install UUID and the saved channel,
 * then sends it through RequestDevice. Both callbacks are empty, so a failed or rejected
 * registration goes unnoticed and is not retried.
 */
package com.zaltevio.drink.util;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqDevice;
import com.zsxf.framework.request.RequestDevice;

import okhttp3.Call;

public class DeviceUtils {

    /**
     * Reports this install to the backend; the answer is not needed.
     */
    public static void addDevice(Context context) {
        ReqDevice reqDevice = new ReqDevice();
        reqDevice.setAppId("YOUR_APP_ID");
        // Every call from the same install sends the same UUID text.
        reqDevice.setDeviceNo(String.valueOf(DeviceUuidFactory.getInstance(context).getDeviceUuid()));
        reqDevice.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "Umeng"));
        RequestDevice.addDevice(reqDevice, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
            }
        });
    }
}

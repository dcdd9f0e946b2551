// Stand-in for the app maker's backend client (not served): POSTs api/device/add.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqDevice;

public class RequestDevice {
    public static void addDevice(ReqDevice bean, StringCallback cb) {
        BaseRequest.post("api/device/add", bean, cb);
    }
}

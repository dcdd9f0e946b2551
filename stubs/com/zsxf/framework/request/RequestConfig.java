// Stand-in for the app maker's backend client (not served): POSTs api/config.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqConfig;

public class RequestConfig {
    public static void getData(ReqConfig bean, StringCallback cb) {
        BaseRequest.post("api/config", bean, cb);
    }
}

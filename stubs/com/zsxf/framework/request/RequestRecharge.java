// Stand-in for the app maker's backend client (not served): POSTs api/recharge/list.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqConfig;

public class RequestRecharge {
    public static void getRechargeList(ReqConfig bean, StringCallback cb) {
        BaseRequest.post("api/recharge/list", bean, cb);
    }
}

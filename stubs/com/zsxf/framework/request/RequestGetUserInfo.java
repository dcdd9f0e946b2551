// Stand-in for the app maker's backend client (not served): POSTs api/user/info.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqUser;

public class RequestGetUserInfo {
    public static void getUserInfo(ReqUser bean, StringCallback cb) {
        BaseRequest.post("api/user/info", bean, cb);
    }
}

// Stand-in for the app maker's backend client (not served): POSTs api/login.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqLoginBean;

public class RequestLogin {
    public static void login(ReqLoginBean bean, StringCallback cb) {
        BaseRequest.post("api/login", bean, cb);
    }
}

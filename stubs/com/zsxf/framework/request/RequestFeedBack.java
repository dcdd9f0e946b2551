// Stand-in for the app maker's backend client (not served): POSTs api/feedback/add and api/feedback/list.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqFeedBack;
import com.zsxf.framework.bean.req.ReqUser;

public class RequestFeedBack {
    public static void addFeedBack(ReqFeedBack bean, StringCallback cb) {
        BaseRequest.post("api/feedback/add", bean, cb);
    }

    public static void getFeedBackList(ReqUser bean, StringCallback cb) {
        BaseRequest.post("api/feedback/list", bean, cb);
    }
}

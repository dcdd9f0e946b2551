// Stand-in for the app maker's backend client (not served): POSTs api/video/ext.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqVideoExtBean;

public class RequestGetVideo {
    public static void geVideoExt(ReqVideoExtBean bean, StringCallback cb) {
        BaseRequest.post("api/video/ext", bean, cb);
    }
}

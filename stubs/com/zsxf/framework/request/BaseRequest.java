// Stand-in for the app maker's backend client (not served): posts request beans as JSON to the drink.base.url backend.
package com.zsxf.framework.request;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

public class BaseRequest {
    public static String url(String path) {
        return System.getProperty("drink.base.url", "https://app.service.example/") + path;
    }

    public static void post(String path, Object bean, StringCallback cb) {
        OkHttpUtils.postString().url(url(path)).content(new Gson().toJson(bean)).build().execute(cb);
    }
}

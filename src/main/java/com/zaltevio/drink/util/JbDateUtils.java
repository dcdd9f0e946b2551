/*
 * Asks the server for its time at MyConstant.systime and passes it to a DateListener in
 * milliseconds. A network error falls back to the device clock. A success answer with non-empty
 * data is parsed with Long.valueOf. A failed answer or empty data produces no callback.
 */
package com.zaltevio.drink.util;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.resp.RespLoginBean;

import okhttp3.Call;

public class JbDateUtils {
    public interface DateListener{
        void success(long date);
    }
    public void getDate(DateListener dateListener){
        OkHttpUtils
                .get()
                .url(MyConstant.systime)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error the listener gets System.currentTimeMillis() instead.
                        dateListener.success(System.currentTimeMillis());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (ResponseUtils.isSuccess(response)){
                            // The time is read from the data string of a RespLoginBean-shaped
                            // answer, and Long.valueOf needs that string to be a decimal number.
                            RespLoginBean respLoginBean = new Gson().fromJson(response,RespLoginBean.class);
                            String data =  respLoginBean.getData();
                            if (!StringUtils.isEmpty(data))
                            dateListener.success(Long.valueOf(data));
                        }
                    }
                });
    }
}

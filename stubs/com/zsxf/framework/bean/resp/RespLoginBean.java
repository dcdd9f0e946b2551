// Stand-in for the app maker's backend client (not served): an answer whose data is a string (login token, server time).
package com.zsxf.framework.bean.resp;

public class RespLoginBean {
    private String code;
    private String msg;
    private String data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}

// Stand-in for the app maker's backend client (not served): the body of api/login.
package com.zsxf.framework.bean.req;

public class ReqLoginBean {
    private String appId;
    private String accountType;
    private String phone;
    private String openId;
    private String userName;
    private String avatar;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}

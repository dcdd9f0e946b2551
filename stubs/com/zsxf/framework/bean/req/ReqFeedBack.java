// Stand-in for the app maker's backend client (not served): the body of api/feedback/add.
package com.zsxf.framework.bean.req;

public class ReqFeedBack {
    private String appId;
    private String token;
    private String opinion;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setOpinion(String opinion) {
        this.opinion = opinion;
    }
}

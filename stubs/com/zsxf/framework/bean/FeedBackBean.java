// Stand-in for the app maker's backend client (not served): one row of api/feedback/list.
package com.zsxf.framework.bean;

public class FeedBackBean {
    private String phone;
    private String opinion;
    private String createTime;
    private String reply;

    public String getPhone() {
        return phone;
    }

    public String getOpinion() {
        return opinion;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getReply() {
        return reply;
    }
}

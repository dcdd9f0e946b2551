// Stand-in for the app maker's backend client (not served): the body of api/video/ext.
package com.zsxf.framework.bean.req;

public class ReqVideoExtBean {
    private String appId;
    private String videoId;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}

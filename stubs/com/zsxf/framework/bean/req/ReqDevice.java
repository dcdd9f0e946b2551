// Stand-in for the app maker's backend client (not served): the body of api/device/add.
package com.zsxf.framework.bean.req;

public class ReqDevice {
    private String appId;
    private String deviceNo;
    private String channelNumber;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public void setChannelNumber(String channelNumber) {
        this.channelNumber = channelNumber;
    }
}

// Stand-in for the app maker's backend client (not served): the answer of api/user/info.
package com.zsxf.framework.bean.resp;

public class RespUserInfoBean {
    private String code;
    private String msg;
    private UserInfo data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public UserInfo getData() {
        return data;
    }

    public static class UserInfo {
        private String userName;
        private String avatar;
        private String userType;
        private String endDate;

        public String getUserName() {
            return userName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getUserType() {
            return userType;
        }

        public String getEndDate() {
            return endDate;
        }
    }
}

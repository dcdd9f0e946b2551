// Stand-in for Umeng's SHARE_MEDIA (not served): the sign-in platforms the app uses.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, WEIXIN
}

// Stand-in for Umeng's UMShareConfig (not served): sign-in settings, nothing to configure here.
package com.umeng.socialize;

public class UMShareConfig {

    public void isNeedAuthOnGetUserInfo(boolean needAuth) {
    }
}

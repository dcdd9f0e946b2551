// Stand-in for the app maker's pay/sign-in setup (not served): whether the QQ and WeChat SDKs were set up.
package com.zsxf.framework.pay;

public class InitPayConfig {
    public static boolean QQ_INIT_FLAG = false;
    public static boolean WX_INIT_FLAG = false;
}

/*
 * Keeps login state in SharePreferenceUtils string keys: token, account type, user type, expiry
 * date and an update flag. A user counts as logged in when the stored token is not empty. loginOut
 * resets every key and sets the update flag. updateLogin refetches the profile with the stored
 * token and logs out whenever no user comes back. getUserInfo does a lighter refresh through
 * ResponseUtils and LoginUtil.userInfo. An instance only launches the account login screen.
 */
package com.zaltevio.drink.util;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.umeng.umcrash.UMCrash;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.bean.resp.RespUserInfoBean;
import com.zsxf.framework.request.RequestGetUserInfo;
import com.zsxf.framework.ui.LoginBaseActivity;
import com.zsxf.framework.util.EmptyUtils;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class LoginUtils {
    private Activity activity;
    private PromptDialog promptDialog;

    public LoginUtils(Activity activity) {
        this.activity = activity;
        this.promptDialog = new PromptDialog(activity);
    }

    public void authLogin() {
        Intent intent = new Intent(activity, LoginBaseActivity.class);
        intent.putExtra("myAppId", "Drink alcohol");
        // The result comes back to the activity's onActivityResult under 0x666.
        intent.putExtra("requestCode", 0x666);
        intent.putExtra("resultKey", "resultKey");
        activity.startActivityForResult(intent, 0x666);
    }

    /**
     * 获取用户是否登录
     *
     * @return true：已登录，false：未登录
     */
    public static boolean isLogin() {
        // A missing or empty token means logged out. loginOut writes "", so isLogin is false
        // afterwards.
        if (EmptyUtils.isNotEmpty(SharePreferenceUtils.getString("login_token"))) {
            return true;
        }
        return false;
    }

    /**
     * 保存用户token
     */
    public static void setUserToken(String data) {
        SharePreferenceUtils.putString("login_token", data);
    }

    public static String getUserToken() {
        return SharePreferenceUtils.getString("login_token");
    }

    public static void setAccountType(String accountType) {
        SharePreferenceUtils.putString("account_type", accountType);
    }

    public static String getAccountType() {
        return SharePreferenceUtils.getString("account_type", "");
    }

    public static void setUserType(String userType) {
        SharePreferenceUtils.putString("user_type", userType);
    }

    public static boolean isVipUser() {
        String userType = SharePreferenceUtils.getString("user_type");
        // Only the value USER_VIP ("1") counts. A missing value, "0" or any other value is not
        // VIP.
        if (EmptyUtils.isNotEmpty(userType) && USER_VIP.equals(userType)) {
            return true;
        }
        return false;
    }

    public static void setExpiresDate(String date) {
        SharePreferenceUtils.putString("expires_date", date);
    }

    /**
     * Returns "" when no date is stored or when formatting throws.
     */
    public static String getExpiresDate(String format) {
        try {
            String dateStr = SharePreferenceUtils.getString("expires_date");
            if (EmptyUtils.isNotEmpty(dateStr)) {
                return com.zsxf.framework.util.DateUtils.dateToString(dateStr, format);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void setUserDataUpdate() {
        SharePreferenceUtils.putString("user_data_update", "1");
    }

    public static void clearUserDataUpdate() {
        SharePreferenceUtils.putString("user_data_update", "0");
    }

    public static boolean isUserDataUpdate() {
        // The flag defaults to "0" when absent, and only an exact "1" counts as set.
        String updateFlag = SharePreferenceUtils.getString("user_data_update", "0");
        if ("1".equals(updateFlag)) {
            return true;
        }
        return false;
    }

    /**
     * Token, account type and expiry are cleared, user type falls back to USER_COMMON, and the
     * update flag is set to "1".
     */
    public static void loginOut() {
        setUserToken("");
        setAccountType("");
        setUserType(LoginUtils.USER_COMMON);
        setExpiresDate("");
        setUserDataUpdate();
    }

    public static void updateLogin() {
        try {
            if (LoginUtils.isLogin()) {
                ReqUser reqUser = new ReqUser();
                reqUser.setAppId("Drink alcohol");
                reqUser.setToken(LoginUtils.getUserToken());
                RequestGetUserInfo.getUserInfo(reqUser, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        loginOut();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        String resp = ResponseBaseUtils.getRealResponse(response);
                        RespUserInfoBean data = null;
                        RespUserInfoBean.UserInfo userInfo = null;
                        // The check here uses ResponseBaseUtils.isSuccess, and below it also
                        // requires code "0" and non-null data before storing anything.
                        if (ResponseBaseUtils.isSuccess(resp)) {
                            try {
                                data = new Gson().fromJson(resp, RespUserInfoBean.class);
                            } catch (JsonSyntaxException e) {
                                // The raw answer is sent as a custom crash log. data stays null,
                                // which leads to the logout below.
                                UMCrash.generateCustomLog("RespUserInfoBean JsonException", resp);
                            }
                            if (data != null && "0".equals(data.getCode()) && data.getData() != null) {
                                userInfo = data.getData();
                                LoginUtils.setUserType(userInfo.getUserType());
                                LoginUtils.setExpiresDate(userInfo.getEndDate());
                                LoginUtils.setUserDataUpdate();
                            }
                        }
                        // Any path that yields no user logs out, including a non-success answer.
                        if (userInfo == null) {
                            loginOut();
                        }
                    }
                });
            } else {
                // Even with no token, loginOut runs, which resets every key and sets the update
                // flag.
                loginOut();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads and writes through ResponseUtils and updates only the user type and end date. A failed
     * answer leaves state unchanged; only a request error logs out.
     */
    public static void getUserInfo() {
        try {
            if (ResponseUtils.isLogin()) {
                ReqUser reqUser = new ReqUser();
                reqUser.setAppId("Drink alcohol");
                reqUser.setToken(ResponseUtils.getUserToken());
                RequestGetUserInfo.getUserInfo(reqUser, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ResponseUtils.loginOut();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        response = ResponseBaseUtils.getRealResponse(response);
                        RespUserInfoBean.UserInfo userInfo = LoginUtil.userInfo(response);
                        if (userInfo != null) {
                            ResponseUtils.setUserType(userInfo.getUserType());
                            ResponseUtils.setExpiresDate(userInfo.getEndDate());
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * LoginUtil sends ACCOUNT_WEIXIN and ACCOUNT_QQ as the account type of a social sign-in.
     */
    public static final String USER_COMMON = "0";
    /**
     * isVipUser compares the stored user type with this value.
     */
    public static final String USER_VIP = "1";
    public static final String ACCOUNT_MOBILE_CIPHER = "0";
    public static final String ACCOUNT_MOBILE_SMS = "1";
    public static final String ACCOUNT_WEIXIN = "2";
    public static final String ACCOUNT_QQ = "3";
    public static final String ACCOUNT_EMAIL = "4";
}

/*
 * Runs sign-in through a login dialog, then loads the user profile. toLogin stores the activity,
 * fragment, prompt dialog and listener in static fields, which the shared dialog and auth
 * listeners read later. toLogin must therefore run before those callbacks fire, and a later call
 * replaces the earlier caller's references. A social sign-in runs getPlatformInfo, then
 * onComplete, then sendLogin, which saves the token, then getUserInfo, which stores the profile
 * and reports success. The account path starts LoginBaseActivity for a result instead. Auth and
 * network errors reach the listener's error method.
 */
package com.zaltevio.drink.util;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqLoginBean;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.bean.resp.RespLoginBean;
import com.zsxf.framework.bean.resp.RespUserInfoBean;
import com.zsxf.framework.component.LoginDialogUtil;
import com.zsxf.framework.pay.InitPayConfig;
import com.zsxf.framework.request.RequestGetUserInfo;
import com.zsxf.framework.request.RequestLogin;
import com.zsxf.framework.ui.LoginBaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class LoginUtil {
    private static final String TAG = "LoginUtil";
    private static PromptDialog promptDialog;
    private static Activity mactivity;
    private static Fragment mfragment;
    private static DataInfoListener mdataInfoListener;

    /**
     * The references are stored even when the user is already logged in. The dialog is only shown
     * when ResponseUtils.isLogin is false, so a logged-in user gets no callback.
     */
    public static void toLogin(Activity activity, Fragment fragment, PromptDialog mpromptDialog, DataInfoListener dataInfoListener) {
        mdataInfoListener = dataInfoListener;
        mfragment = fragment;
        mactivity = activity;
        promptDialog = mpromptDialog;
        try {
            if (!ResponseUtils.isLogin()) {
                // Phone is always offered first. With both init flags set, the options are
                // {"phone", "qq", "weixin"}.
                List<String> loginOpts = new ArrayList<>();
                loginOpts.add("phone");
                if (InitPayConfig.QQ_INIT_FLAG){
                    loginOpts.add("qq");
                }
                if (InitPayConfig.WX_INIT_FLAG){
                    loginOpts.add("weixin");
                }
                LoginDialogUtil.showLoginDialog(activity, loginOpts.toArray(new String[loginOpts.size()]), listener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static LoginDialogUtil.LoginListener listener = new LoginDialogUtil.LoginListener() {
        @Override
        public void loginFromWX() {
            // The user-info config is set on the shared UMShareAPI before getPlatformInfo, so it
            // applies to this fetch.
            if (UMShareAPI.get(mactivity).isInstall(mactivity, SHARE_MEDIA.WEIXIN)) {
                UMShareConfig config = new UMShareConfig();
                config.isNeedAuthOnGetUserInfo(true);
                UMShareAPI.get(mactivity).setShareConfig(config);
                UMShareAPI.get(mactivity).getPlatformInfo(mactivity, SHARE_MEDIA.WEIXIN, umAuthListener);
            } else {
                promptDialog.showError("请先安装微信!");
            }
        }

        @Override
        public void loginFromQQ() {
            UMShareAPI umShareAPI = UMShareAPI.get(mactivity);
            if (umShareAPI.isInstall(mactivity, SHARE_MEDIA.QQ)) {
                // The QQ path shows the loading prompt here, and onStart shows it again when auth
                // begins.
                promptDialog.showLoading("正在登录中...");
                umShareAPI.getPlatformInfo(mactivity, SHARE_MEDIA.QQ, umAuthListener);
            } else {
                promptDialog.showError("请先安装QQ!");
            }
        }

        @Override
        public void loginFromAccount() {
            // The result of this screen arrives in onActivityResult under 0x999, not through
            // DataInfoListener. The fragment is used when one was given, so that the result
            // reaches the fragment.
            Intent intent = new Intent(mactivity, LoginBaseActivity.class);
            intent.putExtra("myAppId", "Drink alcohol");
            intent.putExtra("requestCode", 0x999);
            intent.putExtra("resultKey", "resultKey");
            if (mfragment != null) {
                mfragment.startActivityForResult(intent, 0x999);
            } else {
                mactivity.startActivityForResult(intent, 0x999);
            }
        }
    };

    private static UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            promptDialog.showLoading("正在登录中...");
            Log.d(TAG, "onStart" + share_media);
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> data) {
            promptDialog.dismiss();
            Log.d(TAG, "onComplete map" + data);
            Log.d(TAG, "onComplete" + share_media);
            // Any other platform is sent as WeChat.
            String accountType = LoginUtils.ACCOUNT_WEIXIN;
            // Chooses by the platform's name: "QQ" gives ACCOUNT_QQ ("3") and "WEIXIN" gives
            // ACCOUNT_WEIXIN ("2").
            if ("QQ".equals(share_media.toString())) {
                accountType = LoginUtils.ACCOUNT_QQ;
            } else if ("WEIXIN".equals(share_media.toString())) {
                accountType = LoginUtils.ACCOUNT_WEIXIN;
            }
            ReqLoginBean reqLoginBean = ResponseUtils.getUserInfo(data, accountType);
            // The app id is set after ResponseUtils.getUserInfo builds the request, so the fixed
            // id is always the one sent.
            reqLoginBean.setAppId("Drink alcohol");
            sendLogin(reqLoginBean);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            promptDialog.dismiss();
            mdataInfoListener.error("登录超时,请稍后重试...");
            Log.d(TAG, "onError" + share_media);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            // A cancel only closes the prompt; the listener is not told.
            promptDialog.dismiss();
            Log.d(TAG, "onCancel" + share_media);
        }
    };

    /**
     * The answer is unwrapped by getRealResponse before the success check. On a non-success answer
     * nothing further happens and the listener is not called.
     */
    private static void sendLogin(ReqLoginBean reqLoginBean) {
        try {
            RequestLogin.login(reqLoginBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    Log.e(TAG, "sendLogin onError = " + e.getMessage());
                    promptDialog.showError("登录超时,请稍后重试...");
                    mdataInfoListener.error("登录超时,请稍后重试...");
                }

                @Override
                public void onResponse(String response, int i) {
                    response = ResponseBaseUtils.getRealResponse(response);
                    Log.e(TAG, "sendLogin onResponse = " + response);
                    if (ResponseUtils.isSuccess(response)) {
                        RespLoginBean respLoginBean = new Gson().fromJson(response, RespLoginBean.class);
                        // The token has to be saved first, because getUserInfo sends a request
                        // only when ResponseUtils.isLogin is true, and it sends the stored token.
                        ResponseUtils.setUserToken(respLoginBean.getData());
                        getUserInfo();
                        // The success prompt appears right after the profile request is sent,
                        // without waiting for its answer.
                        promptDialog.showSuccessDelay("登录成功", 300);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Uses the listener stored by toLogin, so it must only run after toLogin.
     */
    private static void getUserInfo() {
        try {
            if (ResponseUtils.isLogin()) {
                ReqUser reqUser = new ReqUser();
                reqUser.setToken(ResponseUtils.getUserToken());
                reqUser.setAppId("Drink alcohol");
                RequestGetUserInfo.getUserInfo(reqUser, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A failed profile request clears the login, so a failure right after
                        // sign-in leaves the user signed out.
                        mdataInfoListener.error("登录超时,请稍后重试...");
                        ResponseUtils.loginOut();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        response = ResponseBaseUtils.getRealResponse(response);
                        Log.d(TAG, "getUserInfo resp:" + response);
                        RespUserInfoBean.UserInfo userInfo = userInfo(response);
                        // A failed or unreadable answer stores nothing and calls neither listener
                        // method.
                        if (userInfo != null) {
                            ResponseUtils.setUserName(userInfo.getUserName());
                            ResponseUtils.setUserAvatar(userInfo.getAvatar());
                            ResponseUtils.setUserType(userInfo.getUserType());
                            ResponseUtils.setExpiresDate(userInfo.getEndDate());
                            mdataInfoListener.success(userInfo);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Works like the private variant but reports to the given listener and never reads the static
     * fields, so it can be called without toLogin. When no one is logged in it does nothing.
     */
    public static void getUserInfo(DataInfoListener listener) {
        try {
            if (ResponseUtils.isLogin()) {
                ReqUser reqUser = new ReqUser();
                reqUser.setToken(ResponseUtils.getUserToken());
                reqUser.setAppId("Drink alcohol");
                RequestGetUserInfo.getUserInfo(reqUser, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        listener.error("登录超时,请稍后重试...");
                        ResponseUtils.loginOut();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        response = ResponseBaseUtils.getRealResponse(response);
                        Log.d(TAG, "getUserInfo resp:" + response);
                        RespUserInfoBean.UserInfo userInfo = userInfo(response);
                        if (userInfo != null) {
                            ResponseUtils.setUserName(userInfo.getUserName());
                            ResponseUtils.setUserAvatar(userInfo.getAvatar());
                            ResponseUtils.setUserType(userInfo.getUserType());
                            ResponseUtils.setExpiresDate(userInfo.getEndDate());
                            listener.success(userInfo);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The user in a success answer, or null when the answer failed or carries no readable user.
     */
    static RespUserInfoBean.UserInfo userInfo(String response) {
        try {
            // Parsing is skipped on a failed answer. Bad JSON gives null below, and getData can
            // itself be null.
            return ResponseUtils.isSuccess(response) ? new Gson().fromJson(response, RespUserInfoBean.class).getData() : null;
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /**
     * success receives the user only after its name, avatar, type and end date are stored. error
     * receives a message ready to display.
     */
    public interface DataInfoListener {
        void success(RespUserInfoBean.UserInfo userInfo);

        void error(String msg);


    }
}

package com.zaltevio.drink.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.zsxf.framework.bean.req.ReqLoginBean;
import com.zsxf.framework.util.EmptyUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Session calls share LoginUtils' store; this class adds the profile fields and response checks.
 */
public class ResponseUtils {

    public static boolean isLogin() {
        return LoginUtils.isLogin();
    }

    public static boolean isVipUser() {
        return LoginUtils.isVipUser();
    }

    public static void setUserToken(String token) {
        LoginUtils.setUserToken(token);
    }

    public static String getUserToken() {
        return LoginUtils.getUserToken();
    }

    public static void setUserType(String userType) {
        LoginUtils.setUserType(userType);
    }

    public static void setExpiresDate(String date) {
        LoginUtils.setExpiresDate(date);
    }

    public static void loginOut() {
        LoginUtils.loginOut();
    }

    public static void updateLogin() {
        LoginUtils.updateLogin();
    }

    public static void setUserName(String userName) {
        SharePreferenceUtils.putString("user_name", userName);
    }

    public static void setUserAvatar(String avatar) {
        SharePreferenceUtils.putString("user_avatar", avatar);
    }

    /**
     * True when the body is a JSON object whose code is "0".
     */
    public static boolean isSuccess(String json) {
        try {
            JsonElement code = JsonParser.parseString(json).getAsJsonObject().get("code");
            return code != null && "0".equals(code.getAsString());
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Builds the sign-in request from a social platform's profile map.
     */
    public static ReqLoginBean getUserInfo(Map<String, String> platformData, String accountType) {
        ReqLoginBean reqLoginBean = new ReqLoginBean();
        reqLoginBean.setAccountType(accountType);
        reqLoginBean.setOpenId(platformData.get("uid"));
        reqLoginBean.setUserName(platformData.get("name"));
        reqLoginBean.setAvatar(platformData.get("iconurl"));
        return reqLoginBean;
    }

    /**
     * Whole days from today to the stored expiry date ("yyyy-MM-dd..."), 0 when none or past.
     */
    public static int getExpiresDateDays() {
        String date = SharePreferenceUtils.getString("expires_date");
        if (EmptyUtils.isEmpty(date) || date.length() < 10) {
            return 0;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date end = format.parse(date.substring(0, 10));
            Date today = format.parse(format.format(new Date()));
            // Rounded, so a daylight-saving hour does not lose a day.
            long days = Math.round((end.getTime() - today.getTime()) / (double) TimeUnit.DAYS.toMillis(1));
            return (int) Math.max(0, days);
        } catch (ParseException e) {
            return 0;
        }
    }
}

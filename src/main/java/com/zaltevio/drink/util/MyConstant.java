/*
 * Holds shared key names, display labels and request URLs. BASE_URL is read once from the
 * drink.base.url system property and falls back to a default.
 */
package com.zaltevio.drink.util;

public interface MyConstant {
    /**
     * The backend address, set by the "drink.base.url" setting.
     */
    String BASE_URL = System.getProperty("drink.base.url", "https://app.service.example/");
    String APP_QQ_GROUP_SWITCH = "app.qq.group.switch";
    String APP_RECOMMEND_SWITCH = "app.recommend.switch";
    String WEB_XY_URL = "app.protocol.url";
    String WEB_YS_URL = "app.privacy.url";
    int JC_VIDEO = 0;

    String TITLE = "title";
    String KEYWORD_URL = "url";
    String TYPE_ID = "type_id";
    String POSITION = "position";
    String IS_AGREE = "agree";
    String YS_OR_XY = "ysorxy";
    String XY = "用户协议";
    String YS = "隐私政策";
    String DYXY = "自动订阅协议";


    String FWXY = "会员服务协议";

    String MY_DB_EDIT_CACHE = "cache";
    String NEED_NAME = "need_name";
    String ZIDAN_NUM_KEY = "zidan_key";

    /**
     * The path is appended by plain concatenation, so BASE_URL has to end with a slash.
     */
    String systime = BASE_URL+"api/relationship/systime";//系统时间





}

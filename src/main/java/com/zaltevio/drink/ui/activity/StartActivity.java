/*
 * Shows a consent popup on first launch, then starts app setup and decides between a splash ad and
 * the main screen. Consent is read from the "agree" shared preferences. Once it is given or
 * already stored, initUm starts setup and sends an asynchronous request asking whether ads are on.
 * The callback stores the ad, ad type and pay values in SPUtils. If ads are on, PlatFormAdUtil
 * fills the splash container; otherwise toMain waits two seconds, opens MainActivity and closes
 * this screen.
 */
package com.zaltevio.drink.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.anythink.splashad.api.ATSplashAd;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.orhanobut.logger.Logger;
import com.zaltevio.drink.R;
import com.zaltevio.drink.SfApp;
import com.zaltevio.drink.base.activity.BaseActivity;
import com.zaltevio.drink.config.InitUmConfig;
import com.zaltevio.drink.databinding.ActivityStartBinding;
import com.zaltevio.drink.db.MyDataBase;
import com.zaltevio.drink.db.entity.DemoEntity;
import com.zaltevio.drink.util.DeviceUuidFactory;
import com.zaltevio.drink.util.PlatFormAdUtil;
import com.zaltevio.drink.util.ResponseUtils;
import com.zaltevio.drink.view.SfPopupAgreementCenterView;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ConfigBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqConfig;
import com.zsxf.framework.request.RequestConfig;
import com.zsxf.framework.util.EmptyUtils;

import okhttp3.Call;

public class StartActivity extends BaseActivity {
    private SfPopupAgreementCenterView agreementPopup;
    private ATSplashAd splashAd;
    private ActivityStartBinding binding;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    /**
     * 注入dataBinding
     */
    @Override
    protected void getBinding() {
        binding = (ActivityStartBinding) dataBinding;
    }

    @Override
    protected void initView() {
        showAgreementDialog();
    }

    @Override
    protected void initListen() {

    }

    @Override
    protected void initData() {

    }

    /**
     * 展示同意协议的弹窗
     */
    private void showAgreementDialog() {
        // The default of false means a first run, with nothing stored, always shows the popup.
        boolean isAgree = getSharedPreferences("agree", MODE_PRIVATE).getBoolean("agree", false);
        agreementPopup = new SfPopupAgreementCenterView(this);

        if (!isAgree) {
            // Back presses and outside taps can't dismiss the popup, so the agree callback below
            // is the path shown here that leads on to initUm.
            new XPopup.Builder(this)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(agreementPopup)
                    .show();
        } else {
            initUm();
        }
        // The listener is attached right after show(), before any tap can reach it; it is also set
        // when consent was already stored, where it just stays unused.
        agreementPopup.setOnAgreeListen(new SfPopupAgreementCenterView.OnAgreeListen() {
            @Override
            public void dismissAndToMain() {
                agreementPopup.dismiss();
                initUm();
            }
        });
    }

    /**
     * checkSplashAd only sends the request, so moving on to the next screen happens later in its
     * callback, not at the end of this method.
     */
    private void initUm() {
        InitUmConfig.init(this);

        checkSplashAd("app.ad.switch");

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The database insert runs on its own thread so it does not block the main thread
                // during startup.
                MyDataBase.getInstance(StartActivity.this).entityDao().insertEntity(new DemoEntity(""));
            }
        }).start();

        SfApp.initConfig();
    }


    /**
     * 查询广告是否开启
     */
    private void checkSplashAd(String appAdSwitch) {
        try {
            ReqConfig reqBean = new ReqConfig();
            reqBean.setAppId("YOUR_APP_ID");
            reqBean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "Umeng"));
            reqBean.setAppCode("1.0.4");// 版本号
            reqBean.setKeyword(appAdSwitch);

            // The device number prefers a stored app_aoid and falls back to the device UUID when
            // that is empty.
            String androidID = String.valueOf(DeviceUuidFactory.getInstance(this).getDeviceUuid());
            String app_aoid = SPUtils.getInstance().getString("app_aoid");
            reqBean.setDeviceNo(StringUtils.isEmpty(app_aoid) ? androidID : app_aoid);

            RequestConfig.getData(reqBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Logger.e(TAG, "ERROR:" + e.getMessage());
                    // A network failure still leads to the main screen, so startup never hangs on
                    // the config request.
                    toMain();
                }

                @Override
                public void onResponse(String response, int id) {
                    String result = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(result)) {
                        Log.d(TAG, result);
                        // These defaults are stored when the response has no items. Only "0" turns
                        // the splash ad on, so the default "-1" means no ad.
                        String adSwitch = "-1", adType = "csjad", payType = "-1";// 0-开
                        ConfigBean configBean = new Gson().fromJson(result, ConfigBean.class);
                        // Only the first item counts. For example, configValue "0" with an empty
                        // adType stores "0" and "csjad", then shows the ad; configValue "1" goes
                        // to the main screen.
                        if (configBean != null && configBean.getData() != null && configBean.getData().size() > 0) {
                            adSwitch = configBean.getData().get(0).getConfigValue();
                            adType = configBean.getData().get(0).getAdType();
                            payType = configBean.getData().get(0).getPayType();
                            if (EmptyUtils.isEmpty(adType)) {
                                adType = "csjad";
                            }
                        }
                        SPUtils.getInstance().put("app.ad.switch", adSwitch);
                        SPUtils.getInstance().put("app.ad.type", adType);
                        SPUtils.getInstance().put("app.pay.switch", payType);

                        Log.d(TAG, "getAppAdSwitch result=========== " + adSwitch);
                        if ("0".equals(adSwitch)) {
                            getPlatformAd();
                        } else {
                            toMain();
                        }
                    } else {
                        toMain();
                    }
                }

            });
        } catch (Exception e) {
        }
    }

    private void getPlatformAd() {
        PlatFormAdUtil.getStartAd(this, binding.startSplashContainer);
    }

    private void toMain() {
        // Clears the splash container before the two-second delayed jump, so no ad view is left
        // showing.
        binding.startSplashContainer.removeAllViews();
        // 执行首页跳转
        new Handler().postDelayed(() -> toMainActivity(), 2000);
    }

    protected void initStatusBarHeight() {
    }

    private void toMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        // finish() takes this screen off the back stack, so pressing back in MainActivity does not
        // return here.
        finish();
    }


}

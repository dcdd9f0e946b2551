/*
 * Shows a web page whose address comes from a server config lookup. initData calls setupWebView,
 * which calls getDatas. That method reads the "url" and "ysorxy" extras and sends "url" as the
 * lookup keyword. When the response arrives, setData builds an AgentWeb view in binding.ll and
 * loads the first item's configValue. The title is set from "ysorxy" when it matches one of four
 * agreement names. onDestroy tears down the web view if one was built.
 */
package com.zaltevio.drink.ui.activity;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.zaltevio.drink.R;
import com.zaltevio.drink.base.activity.BaseActivity;
import com.zaltevio.drink.databinding.ActivityWebBinding;
import com.zaltevio.drink.util.StatusBarUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ConfigBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqConfig;
import com.zsxf.framework.request.RequestConfig;

import okhttp3.Call;

public class WebActivity extends BaseActivity {
    private String keywordUrl, ysOrXy;
    private ActivityWebBinding binding;
    private AgentWeb agentWeb;

    @Override
    protected void getBinding() {
        binding = (ActivityWebBinding) dataBinding;
    }

    @Override
    protected void initListen() {
        binding.ivWebBlackBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        setupWebView();
    }

    private void getDatas() {
        try {
            // The "url" extra is not loaded directly; it is the keyword whose config value holds
            // the real page address.
            keywordUrl = getIntent().getStringExtra("url");
            ysOrXy = getIntent().getStringExtra("ysorxy");

            ReqConfig reqBean = new ReqConfig();
            reqBean.setAppId("YOUR_APP_ID");
            reqBean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "huawei"));
            reqBean.setAppCode("1.0.4");
            reqBean.setKeyword(keywordUrl);

            RequestConfig.getData(reqBean, new StringCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    // On failure only a toast is shown, and the page area stays empty.
                    Toast.makeText(WebActivity.this, "网络错误，请稍后重试", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(String response, int id) {
                    String result = ResponseBaseUtils.getRealResponse(response);
                    ConfigBean configBean = new Gson().fromJson(result, ConfigBean.class);
                    // Nothing loads when the response has no items.
                    if (configBean != null && configBean.getData() != null && configBean.getData().size() > 0) {
                        Log.d("weburl", "weburl======: " + configBean.getData().get(0).getConfigValue());

                        setData(configBean.getData().get(0).getConfigValue());
                    }
                }

            });
        } catch (Exception e) {
        }
    }

    private void setData(String url) {
        // The web view is created only after the address arrives. It fills binding.ll.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(binding.ll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件。
                .useDefaultIndicator()// 使用默认进度条
                .createAgentWeb()
                .ready()
                .go(url); //网页地址
    }

    private void setupWebView() {
        getDatas();
        // getDatas has already read ysOrXy from the intent, before its request returns. A value
        // outside the four names leaves the title unchanged.
        switch (ysOrXy) {
            case "隐私政策":
                binding.tvWebBlackMidTitle.setText("隐私政策");
                break;
            case "会员服务协议":
                binding.tvWebBlackMidTitle.setText("会员服务协议");

                break;
            case "自动订阅协议":
                binding.tvWebBlackMidTitle.setText("自动订阅协议");

                break;
            case "用户协议":
                binding.tvWebBlackMidTitle.setText("用户协议");

                break;
        }
    }

    @Override
    protected void initStatusBarHeight() {
        binding.statusBarWeb.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this);
        // Makes the status bar fully transparent with dark icons, drawn over the spacer sized on
        // the line above.
        ImmersionBar.with(this)
                .statusBarAlpha(0)
                .statusBarDarkFont(true)
                .init();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void onDestroy() {
        // The web view, made once the address arrived, goes with the screen.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

}

/*
 * Serves as the profile screen: user name, avatar, VIP badge and expiry, plus links to support,
 * groups, FAQ, feedback, settings and the VIP page. initData sends several config requests by
 * keyword. Each callback unwraps the answer, checks success, and uses only the first data entry,
 * writing it into a field, a TextView or a stored preference. wxQun and qqQun are filled this way
 * in the background and read later by click handlers, so they stay null until their answer
 * arrives. User details come from onResume or from the 0x999 login result, and both paths end in
 * setViewInfo.
 */
package com.zaltevio.drink.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.kongzue.dialog.v2.SelectDialog;
import com.kongzue.dialog.v2.TipDialog;
import com.zaltevio.drink.R;
import com.zaltevio.drink.base.activity.BaseActivity;
import com.zaltevio.drink.config.InitAdConfig;
import com.zaltevio.drink.databinding.FragmentMyBinding;
import com.zaltevio.drink.util.EvaluateDialogUtil;
import com.zaltevio.drink.util.LoginUtil;
import com.zaltevio.drink.util.ResponseUtils;
import com.zaltevio.drink.util.StatusBarUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ConfigBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqConfig;
import com.zsxf.framework.bean.resp.RespUserInfoBean;
import com.zsxf.framework.request.RequestConfig;
import com.zsxf.framework.ui.LoginBaseActivity;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

//个人中心
public class MyActivity extends BaseActivity {

    private FragmentMyBinding binding;
    private PromptDialog promptDialog;
    /**
     * Set only by getWxQun's callback, which runs only when the pay switch is on. While it is null
     * or empty, setVipUri uses its built-in link.
     */
    private String wxQun;
    /**
     * Set only by getQqQun's callback; joinQQGroup gets whatever value it holds at click time.
     */
    private String qqQun;

    @Override
    protected void getBinding() {
        binding = (FragmentMyBinding) dataBinding;
    }

    @Override
    protected void initListen() {
        binding.tvZskf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read when the click happens, not when the listener is set, so a
                // config answer that arrived since then is used.
                setVipUri(wxQun);
            }
        });
        //常见问题
        binding.tvCjwt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFrequently();
            }
        });

        //联系QQ群
        binding.rlContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                joinQQGroup(qqQun);
            }
        });

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //登录
        binding.llLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks while logged in do nothing.
                if (!ResponseUtils.isLogin()) {
                    Intent intent = new Intent(MyActivity.this, LoginBaseActivity.class);
                    intent.putExtra("myAppId", "YOUR_APP_ID");
                    // Same value as the startActivityForResult code below; onActivityResult
                    // matches on it.
                    intent.putExtra("requestCode", 0x999);
                    // The same extra name is read back from the result intent in onActivityResult.
                    intent.putExtra("resultKey", "resultKey");
                    intent.putExtra("channelNo", SPUtils.getInstance().getString("app_channel_no", "Umeng"));
                    intent.putExtra("appVersion", "1.0.4");
                    intent.putExtra("platform", "android");
                    startActivityForResult(intent, 0x999);
                }
            }
        });

        binding.rlGoVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyActivity.this, VipActivity.class));
            }
        });

        //意见
        binding.tvIdea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                evaluate();
            }
        });

        //设置
        binding.ivSetup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyActivity.this, SetUpActivity.class));
            }
        });

    }

    private void setFrequently() {
        try {
            // The "frequently" preference is written by getConfig's callback. Both branches open
            // FrequentlyActivity and differ only in the boolean telling it whether that value
            // exists.
            String frequently = SPUtils.getInstance().getString("frequently");
            if (!StringUtils.isEmpty(frequently)) {
                Intent intent = new Intent(MyActivity.this, FrequentlyActivity.class);
                intent.putExtra("frequentlyBoole", true);
                startActivity(intent);
            } else {
                Intent intent = new Intent(MyActivity.this, FrequentlyActivity.class);
                intent.putExtra("frequentlyBoole", false);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setVipUri(String wxQun) {
        try {
            // Non-VIP users are sent to the VIP page instead of the support link.
            if (ResponseUtils.isVipUser()) {
                // A null or empty wxQun falls back to the built-in link.
                Uri uri = Uri.parse(StringUtils.isEmpty(wxQun) ? "https://work.weixin.qq.com/kfid/kfc0000000000000000" : wxQun);
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(it);
            } else {
                startActivity(new Intent(this, VipActivity.class));
            }
        } catch (Exception e) {
            // Any exception while starting the view intent, such as ActivityNotFoundException when
            // nothing can open the link, shows this tip.
            TipDialog.show(MyActivity.this, "检查到您手机没有安装微信，请安装后使用该功能", 1, 1);
        }
    }

    @Override
    protected void initData() {
        // The two contact rows are filled straight from the config values for their keywords.
        getContactInfo("app.contact.qq.url", binding.tvQq);
        getContactInfo("app.contact.url", binding.tvEmail);
        //微信群
        if (InitAdConfig.isOpenPayFlag()) {
            binding.tvZskf.setVisibility(View.VISIBLE);
            getWxQun();
        } else {
            binding.tvZskf.setVisibility(View.GONE);
        }
        // getConfig can only make tvCjwt visible and never hides it, so before a good answer its
        // visibility is whatever the layout sets.
        getConfig("app.frequently.switch");
        getQqQun();
    }

    private void getQqQun() {
        try {
            ReqConfig reqConfig = new ReqConfig();
            reqConfig.setAppId("YOUR_APP_ID");
            // The channel defaults to "huawei" here, unlike MainActivity's "Umeng" and getConfig's
            // read without a default.
            reqConfig.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "huawei"));
            reqConfig.setAppCode("1.0.4");
            reqConfig.setKeyword("app.qq.group.switch");
            RequestConfig.getData(reqConfig, new StringCallback() {
                // A failed request leaves qqQun unchanged.
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                    // Only a successful answer with a non-empty data list sets qqQun; any other
                    // answer leaves it as it was.
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(realResponse)) {
                        ConfigBean fromJson = new Gson().fromJson(realResponse, ConfigBean.class);
                        if (fromJson != null && fromJson.getData() != null && fromJson.getData().size() > 0) {
                            ConfigBean.DataBean dataBean = fromJson.getData().get(0);
                            qqQun = dataBean.getConfigValue();
                        }
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Although it takes a key, the callback always writes under "frequently" and shows tvCjwt, so
     * it only fits the FAQ switch.
     */
    private void getConfig(String key) {
        try {
            ReqConfig reqConfig = new ReqConfig();
            reqConfig.setAppId("YOUR_APP_ID");
            reqConfig.setKeyword(key);
            reqConfig.setAppCode("1.0.4");
            // The channel is read with no default value.
            reqConfig.setChannelNumber(SPUtils.getInstance().getString("app_channel_no"));
            RequestConfig.getData(reqConfig, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(String response, int id) {
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(realResponse)) {
                        ConfigBean fromJson = new Gson().fromJson(realResponse, ConfigBean.class);
                        if (fromJson != null && fromJson.getData() != null && fromJson.getData().size() > 0) {
                            ConfigBean.DataBean dataBean = fromJson.getData().get(0);
                            binding.tvCjwt.setVisibility(View.VISIBLE);
                            // The entry's remark is stored, not its configValue. SPUtils persists
                            // it, so setFrequently can see a value saved on an earlier run even if
                            // this request fails.
                            SPUtils.getInstance().put("frequently", dataBean.getRemark());
                        }
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    private void getWxQun() {
        try {
            ReqConfig reqConfig = new ReqConfig();
            reqConfig.setAppId("YOUR_APP_ID");
            reqConfig.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "huawei"));
            reqConfig.setAppCode("1.0.4");
            reqConfig.setKeyword("app.wx.group.switch");
            // Same request shape as getQqQun; only the keyword and the target field differ.
            RequestConfig.getData(reqConfig, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(realResponse)) {
                        ConfigBean fromJson = new Gson().fromJson(realResponse, ConfigBean.class);
                        if (fromJson != null && fromJson.getData() != null && fromJson.getData().size() > 0) {
                            ConfigBean.DataBean dataBean = fromJson.getData().get(0);
                            wxQun = dataBean.getConfigValue();
                        }
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    /****************
     * 发起添加群流程
     *
     * @param key 群的key
     * @return 返回true表示呼起手Q成功，返回false表示呼起失败
     ******************/
    public boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        // The key is appended as given to the end of a fixed link.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key));
        try {
            // Returns true as soon as startActivity does not throw; that shows an app took the
            // intent, not that the user joined.
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            e.printStackTrace();
            TipDialog.show(MyActivity.this, "未安装手Q或安装的版本不支持", 1, 1);
            // The tip is shown and false returned when nothing can handle the link.
            return false;
        }
    }

    private void getContactInfo(String keyword, TextView textView) {
        try {
            // A null TextView returns before any request is sent.
            if (null == textView) {
                return;
            }
            ReqConfig reqConfig = new ReqConfig();
            reqConfig.setAppId("YOUR_APP_ID");
            reqConfig.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "huawei"));
            reqConfig.setAppCode("1.0.4");
            reqConfig.setKeyword(keyword);
            RequestConfig.getData(reqConfig, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(realResponse)) {
                        ConfigBean fromJson = new Gson().fromJson(realResponse, ConfigBean.class);
                        if (fromJson != null && fromJson.getData() != null && fromJson.getData().size() > 0) {
                            ConfigBean.DataBean dataBean = fromJson.getData().get(0);
                            // The callback writes to the TextView captured in the call, so each
                            // keyword fills its own row.
                            textView.setText(dataBean.getConfigValue());
                        }
                    }
                }
            });
        } catch (Exception e) {

        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initView() {
        initDialog();
        setUpIsShowVipBg();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged out: guest text, hidden badge, and the logo as avatar.
        if (!ResponseUtils.isLogin()) {
            binding.tvUserName.setText("登录/注册");
            binding.tvShengTime.setText("登录查看更多");
            binding.ivVipTip.setVisibility(View.GONE);
            Glide.with(this).load(R.drawable.logo).fitCenter().into(binding.ivUserHeard);
        } else {
            // Logged in: user info is fetched again on every resume, so changes made on other
            // screens appear on return.
            LoginUtil.getUserInfo(new LoginUtil.DataInfoListener() {
                @Override
                public void success(RespUserInfoBean.UserInfo data) {
                    setViewInfo(data);
                }

                @Override
                public void error(String errorInfo) {
                    Toast.makeText(MyActivity.this, errorInfo, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    @Override
    protected void initStatusBarHeight() {
        binding.statusBarMy.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this);
    }

    //是否显示充值
    private void setUpIsShowVipBg() {
        // The VIP entry follows the pay switch only, not the user's status.
        if (InitAdConfig.isOpenPayFlag()) {
            binding.rlGoVip.setVisibility(View.VISIBLE);
        } else {
            binding.rlGoVip.setVisibility(View.GONE);
        }
    }

    //初始化弹框
    private void initDialog() {
        promptDialog = new PromptDialog(this);
        // Animation duration in milliseconds for the prompt dialog's view.
        promptDialog.setViewAnimDuration(800);
    }

    private void evaluate() {
        // The positive button opens the rating dialog for this package, and the negative one opens
        // IdeaActivity for written feedback.
        SelectDialog dialog = SelectDialog.show(this, "温馨提示", "动动手给应用打个分吧！", "立即评价", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                EvaluateDialogUtil.showEvaluateDialog(MyActivity.this, null, getPackageName());//直接显示评分弹窗
            }
        }, "我要吐槽", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(MyActivity.this, IdeaActivity.class));
            }
        });
        // The dialog can be dismissed without choosing either button.
        dialog.setCanCancel(true);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0x999 is the code sent with LoginBaseActivity. The token is stored first, then user info
        // is fetched and shown through setViewInfo, the same as in onResume.
        if (requestCode == 0x999) {
            if (data != null) {
                try {
                    String resultKey = data.getStringExtra("resultKey");
                    if (!StringUtils.isEmpty(resultKey)) {
                        ResponseUtils.setUserToken(resultKey);
                        LoginUtil.getUserInfo(new LoginUtil.DataInfoListener() {
                            @Override
                            public void success(RespUserInfoBean.UserInfo data) {
                                setViewInfo(data);
                            }

                            @Override
                            public void error(String errorInfo) {
                                Toast.makeText(MyActivity.this, errorInfo, Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Badge visibility follows the pay switch, while its icon and the expiry text follow VIP
     * status, so a VIP icon can be set on a hidden badge. An answer that arrives after the screen
     * closed shows nothing.
     */
    private void setViewInfo(RespUserInfoBean.UserInfo data) {
        if (isDestroyed()) {
            return;
        }
        binding.tvUserName.setText(data.getUserName());
        if (InitAdConfig.isOpenPayFlag()) {
            binding.ivVipTip.setVisibility(View.VISIBLE);
        } else {
            binding.ivVipTip.setVisibility(View.GONE);
        }
        //头像
        if (!StringUtils.isEmpty(data.getAvatar())) {
            Glide.with(this).load(data.getAvatar()).fitCenter().into(binding.ivUserHeard);
        } else {
            Glide.with(this).load(R.drawable.logo).fitCenter().into(binding.ivUserHeard);
        }

        //是否是会员
        if (ResponseUtils.isVipUser()) {
            binding.ivVipTip.setImageResource(R.mipmap.ic_vip_s);
            // The day count is placed between the two literals, so a value of 30 shows
            // "你的会员还剩30天".
            binding.tvShengTime.setText("你的会员还剩" + ResponseUtils.getExpiresDateDays() + "天");
        } else {
            binding.ivVipTip.setImageResource(R.mipmap.ic_vip_n);
            binding.tvShengTime.setText("您还不是会员哦~");
        }
    }


}

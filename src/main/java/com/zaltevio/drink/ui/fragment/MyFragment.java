/*
 * Drives the user tab. The header shows either a login prompt or the user's name, avatar and VIP
 * state. A logged-out tap on the login area opens the login screen for a result. The token it
 * returns is stored, and user info is then fetched to fill the header. onResume repeats the
 * logged-in or logged-out check each time the tab is shown. Two contact lines are loaded
 * separately from remote config by key. The VIP entry appears only while the pay flag is on.
 */
package com.zaltevio.drink.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zaltevio.drink.R;
import com.zaltevio.drink.base.fragment.BaseFragment;
import com.zaltevio.drink.config.InitAdConfig;
import com.zaltevio.drink.databinding.FragmentMyBinding;
import com.zaltevio.drink.ui.activity.IdeaActivity;
import com.zaltevio.drink.ui.activity.SetUpActivity;
import com.zaltevio.drink.ui.activity.VipActivity;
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

import java.util.List;
import java.util.Objects;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class MyFragment extends BaseFragment {
    private FragmentMyBinding binding;
    private PromptDialog promptDialog;

    @Override
    protected void initStatusBarHeight() {
        // Sizes the spacer view to the status bar height so the content starts below the bar.
        binding.statusBarMy.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(requireActivity());
    }

    @Override
    protected void initBinding() {
        binding = (FragmentMyBinding) this.dataBinding;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initListen() {
        // 1.登陆
        binding.llLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a logged-out user opens the login screen. A tap while logged in does
                // nothing.
                if (!ResponseUtils.isLogin()) {
                    // The extras identify this app to the login screen. requestCode 2457 and the
                    // resultKey name must agree with onActivityResult, which checks 2457 and reads
                    // the token from the resultKey extra.
                    Intent intent = new Intent(requireActivity(), LoginBaseActivity.class);
                    intent.putExtra("myAppId", "Drink alcohol");
                    intent.putExtra("requestCode", 2457);
                    intent.putExtra("resultKey", "resultKey");
                    intent.putExtra("channelNo", SPUtils.getInstance().getString("app_channel_no", "Umeng"));
                    intent.putExtra("appVersion", "1.0.4");
                    intent.putExtra("platform", "android");
                    startActivityForResult(intent, 2457);
                }
            }
        });
        // 去开通会员
        binding.rlGoVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), VipActivity.class);
                startActivity(intent);
            }
        });
        // 意见反馈
        binding.tvIdea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                evaluate();
            }
        });
        // 设置
        binding.ivSetup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SetUpActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        // Two independent remote lookups, one per text view. Each view is filled when its own
        // answer arrives, in either order.
        getContactInfo("app.contact.qq.url", binding.tvQq);
        getContactInfo("app.contact.url", binding.tvEmail);
    }

    /**
     * 根据传入的key 获取对应的联系邮箱或者QQ
     */
    private void getContactInfo(String contactKey, TextView textView) {
        // With no view to fill, no request is sent.
        if (textView == null) {
            return;
        }
        try {
            ReqConfig reqConfig = new ReqConfig();
            reqConfig.setAppId("Drink alcohol");
            reqConfig.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "huawei"));
            reqConfig.setAppCode("1.0.4");
            reqConfig.setKeyword(contactKey);
            // The raw answer is unwrapped by ResponseBaseUtils, checked by ResponseUtils.isSuccess
            // and parsed with Gson into a ConfigBean. The value of its first data entry becomes
            // the text.
            RequestConfig.getData(reqConfig, new StringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    String res = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(res)) {
                        ConfigBean config = new Gson().fromJson(res, ConfigBean.class);
                        if (config != null) {
                            List<ConfigBean.DataBean> config_data = config.getData();
                            // Only the first entry is used. An empty or missing list, a failed
                            // check or an onError call leaves the view's text unchanged.
                            if (config_data != null && config_data.size() > 0) {
                                ConfigBean.DataBean dataBean = config_data.get(0);
                                textView.setText(dataBean.getConfigValue());
                            }
                        }
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {

                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    protected void initView() {
        initDialog();
        setUpIsShowVipBg();
    }


    private void evaluate() {
        Intent intent = new Intent(getActivity(), IdeaActivity.class);
        startActivity(intent);
    }

    /**
     * 设置VIp标志
     */
    private void setUpIsShowVipBg() {
        // GONE removes the VIP row from the layout entirely, not just from sight.
        if (InitAdConfig.isOpenPayFlag()) {
            binding.rlGoVip.setVisibility(View.VISIBLE);
        } else {
            binding.rlGoVip.setVisibility(View.GONE);
        }
    }

    private void initDialog() {
        // requireNonNull throws if the fragment is not attached to an activity when initView runs.
        promptDialog = new PromptDialog(Objects.requireNonNull(getActivity()));
        promptDialog.setViewAnimDuration(800);
    }

    /**
     * When the user has no avatar, it falls back to the bundled logo. The logged-out state in
     * onResume uses default_avatar instead. An answer that arrives after the fragment left its
     * activity shows nothing.
     */
    private void setViewInfo(RespUserInfoBean.UserInfo data) {
        if (!isAdded()) {
            return;
        }
        binding.tvUserName.setText(data.getUserName());
        // The VIP badge is visible only while payment is switched on. Its image is chosen below
        // from the user's VIP state either way.
        if (InitAdConfig.isOpenPayFlag()) {
            binding.ivVipTip.setVisibility(View.VISIBLE);
        } else {
            binding.ivVipTip.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(data.getAvatar())) {
            Glide.with(requireActivity())
                    .load(data.getAvatar())
                    .fitCenter()
                    .into(binding.ivUserHeard);
        } else {
            Glide.with(requireActivity())
                    .load(R.drawable.logo)
                    .fitCenter()
                    .into(binding.ivUserHeard);
        }

        if (ResponseUtils.isVipUser()) {
            binding.ivVipTip.setImageResource(R.mipmap.ic_vip_s);
            // The day count comes from ResponseUtils; for example, a value of 12 reads 你的会员还剩12天.
            binding.tvShengTime.setText("你的会员还剩" + ResponseUtils.getExpiresDateDays() + "天");
        } else {
            binding.ivVipTip.setImageResource(R.mipmap.ic_vip_n);
            binding.tvShengTime.setText("您还不是会员哦~");
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked. A non-empty token under resultKey is the only sign of a
        // completed login.
        if (requestCode == 2457) {//登陆请求码
            if (data != null) {
                try {
                    String token = data.getStringExtra("resultKey");
                    if (!StringUtils.isEmpty(token)) {
                        // The token is stored first so that the user-info request made next
                        // belongs to this login.
                        ResponseUtils.setUserToken(token);
                        LoginUtil.getUserInfo(new LoginUtil.DataInfoListener() {
                            @Override
                            public void success(RespUserInfoBean.UserInfo data) {
                                setViewInfo(data);
                            }

                            @Override
                            public void error(String errStr) {
                                // The toast needs the activity as its context, so it is skipped
                                // once the fragment has left it.
                                if (isAdded()) {
                                    Toast.makeText(getActivity(), errStr, Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //没有登陆，显示注册登录
        if (!ResponseUtils.isLogin()) {
            binding.tvUserName.setText("登录/注册");
            binding.tvShengTime.setText("登录查看更多");
            Glide.with(requireActivity())
                    .load(R.mipmap.default_avatar)
                    .fitCenter()
                    .into(binding.ivUserHeard);
        } else {
            LoginUtil.getUserInfo(new LoginUtil.DataInfoListener() {
                @Override
                public void success(RespUserInfoBean.UserInfo data) {
                    setViewInfo(data);
                }

                @Override
                public void error(String errStr) {
                    if (isAdded()) {
                        Toast.makeText(getActivity(), errStr, Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }
}

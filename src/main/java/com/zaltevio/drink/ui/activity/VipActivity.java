/*
 * Membership purchase screen. initView attaches VipPriceAdapter to the shared list, initData
 * requests the price options and refills that list, and the listeners keep one option marked and
 * pay for it. Selection lives in each RechageBean's itemSelect string, "1" for chosen and "0"
 * otherwise, so the adapter and the pay button read the same state. A finished payment refreshes
 * the user info through LoginUtils and closes the screen; a failed one shows the payment's
 * message.
 */
package com.zaltevio.drink.ui.activity;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.zaltevio.drink.R;
import com.zaltevio.drink.adapter.VipPriceAdapter;
import com.zaltevio.drink.base.activity.BaseActivity;
import com.zaltevio.drink.databinding.ActivityVipBinding;
import com.zaltevio.drink.util.LoginUtils;
import com.zaltevio.drink.util.ResponseUtils;
import com.zaltevio.drink.util.StatusBarUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.RechageBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqConfig;
import com.zsxf.framework.pay.PayUtils;
import com.zsxf.framework.request.RequestRecharge;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 开通会员: price options from the backend, one selected, paid through the billing service.
 */
public class VipActivity extends BaseActivity {
    private ActivityVipBinding binding;
    /**
     * Handed to the adapter by reference, so it is cleared and refilled in place; a new list
     * object would leave the adapter showing the old one.
     */
    private List<RechageBean> list = new ArrayList<>();
    private VipPriceAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    protected void getBinding() {
        binding = (ActivityVipBinding) dataBinding;
    }

    @Override
    protected void initStatusBarHeight() {
        binding.statusBar.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this);
    }

    @Override
    protected void initView() {
        binding.rv.setLayoutManager(new LinearLayoutManager(this));
        // initData's callback and initListen both use adapter, so it must exist before either of
        // them runs.
        adapter = new VipPriceAdapter(R.layout.item_vip_price, list);
        binding.rv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        ReqConfig reqConfig = new ReqConfig();
        reqConfig.setAppId("YOUR_APP_ID");
        // The channel comes from the same preference key that DeviceUtils sends, with a fixed
        // default when none was saved.
        reqConfig.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "Umeng"));
        reqConfig.setAppCode("1.0.4");
        RequestRecharge.getRechargeList(reqConfig, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(VipActivity.this, "网络错误，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                // The raw body is unwrapped first; only an answer whose code is "0" reaches the
                // list, and any other answer leaves it unchanged without a message.
                String result = ResponseBaseUtils.getRealResponse(response);
                if (ResponseUtils.isSuccess(result)) {
                    List<RechageBean> prices = new Gson().fromJson(JsonParser.parseString(result).getAsJsonObject().get("data"),
                            new TypeToken<List<RechageBean>>() {
                            }.getType());
                    list.clear();
                    list.addAll(prices);
                    // The first option starts selected.
                    for (int i = 0; i < list.size(); i++) {
                        // Example: three options arrive and are marked "1", "0", "0".
                        list.get(i).setItemSelect(i == 0 ? "1" : "0");
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void initListen() {
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // A tap moves the mark: tapping position 2 of three gives "0", "0", "1", so no
                // more than one option is marked.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setItemSelect(i == position ? "1" : "0");
                }
                adapter.notifyDataSetChanged();
            }
        });
        binding.tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pays for the marked option; before the prices arrive the list is empty and a tap
                // does nothing.
                for (RechageBean bean : list) {
                    if ("1".equals(bean.getItemSelect())) {
                        pay(bean);
                    }
                }
            }
        });
    }

    private void pay(RechageBean bean) {
        PayUtils.pay(this, bean.getId(), new PayUtils.PayListener() {
            @Override
            public void onResult(boolean paid, String msg) {
                if (paid) {
                    // The new membership comes with the user info.
                    LoginUtils.getUserInfo();
                    finish();
                } else {
                    // msg comes from the payment callback and is shown as given; the screen stays
                    // open for another try.
                    Toast.makeText(VipActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}

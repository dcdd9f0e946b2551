/*
 * Shows a text page: when the launching intent's frequentlyBoole extra is true it displays the
 * string cached under the "frequently" key, otherwise a fixed placeholder; the back image finishes
 * the screen.
 */
package com.zaltevio.drink.ui.activity;

import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.zaltevio.drink.R;
import com.zaltevio.drink.base.activity.BaseActivity;
import com.zaltevio.drink.databinding.ActivityFrequentlyBinding;
import com.zaltevio.drink.util.StatusBarUtils;

/**
 * 常见问题: the text cached from the backend's app.frequently.switch remark.
 */
public class FrequentlyActivity extends BaseActivity {
    private ActivityFrequentlyBinding binding;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_frequently;
    }

    @Override
    protected void getBinding() {
        binding = (ActivityFrequentlyBinding) dataBinding;
    }

    @Override
    protected void initStatusBarHeight() {
        // binding is already set here because BaseActivity calls getBinding before
        // initStatusBarHeight.
        binding.statusBar.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this);
    }

    @Override
    protected void initView() {
        // A missing extra defaults to false, so the placeholder shows unless the caller explicitly
        // passes true.
        if (getIntent().getBooleanExtra("frequentlyBoole", false)) {
            binding.tvContent.setText(SPUtils.getInstance().getString("frequently"));
        } else {
            binding.tvContent.setText("暂无常见问题");
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListen() {
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

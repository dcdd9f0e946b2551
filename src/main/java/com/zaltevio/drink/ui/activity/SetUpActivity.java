/*
 * Settings screen driven by BaseActivity's hooks. getLayoutId names the layout and getBinding
 * casts the inflated binding. The status-bar spacer, the logout row and the click handlers are
 * then set up from that binding. Each agreement row opens WebActivity with a page URL and a marker
 * for which agreement it is. The logout row ends the session through ResponseUtils before closing
 * the screen.
 */
package com.zaltevio.drink.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zaltevio.drink.R;
import com.zaltevio.drink.base.activity.BaseActivity;
import com.zaltevio.drink.databinding.ActivitySetUpBinding;
import com.zaltevio.drink.util.MyConstant;
import com.zaltevio.drink.util.ResponseUtils;
import com.zaltevio.drink.util.StatusBarUtils;

/**
 * 设置: the agreements, and log out for a logged-in user.
 */
public class SetUpActivity extends BaseActivity {
    private ActivitySetUpBinding binding;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_up;
    }

    @Override
    protected void getBinding() {
        // The cast matches only while getLayoutId returns activity_set_up; the later hooks all
        // read binding, so this must run before them.
        binding = (ActivitySetUpBinding) dataBinding;
    }

    @Override
    protected void initStatusBarHeight() {
        // Pads the top by the system status bar's pixel height, or by 0 when that resource is
        // missing.
        binding.statusBar.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this);
    }

    @Override
    protected void initView() {
        // Checked once, when the screen is created, so a login made while this screen stays open
        // does not reveal the row.
        binding.tvLoginOut.setVisibility(ResponseUtils.isLogin() ? View.VISIBLE : View.GONE);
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
        binding.tvXy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SetUpActivity.this, WebActivity.class).putExtra(MyConstant.KEYWORD_URL, MyConstant.WEB_XY_URL).putExtra(MyConstant.YS_OR_XY, MyConstant.XY));
            }
        });
        binding.tvYs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SetUpActivity.this, WebActivity.class).putExtra(MyConstant.KEYWORD_URL, MyConstant.WEB_YS_URL).putExtra(MyConstant.YS_OR_XY, MyConstant.YS));
            }
        });
        binding.tvLoginOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResponseUtils.loginOut();
                Toast.makeText(SetUpActivity.this, "已退出登录", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
}

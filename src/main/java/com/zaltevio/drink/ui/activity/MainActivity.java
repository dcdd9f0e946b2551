/*
 * Serves as the app's home screen: each tile opens a game screen, and the avatar opens the profile
 * screen. At start it sets global dialog styles, sends an update check, registers the device,
 * refreshes the login, and shows a full-screen ad when ads are on and the user is not a VIP. Each
 * resume reloads the avatar for a logged-in user and points SfApp.instance at this activity. A
 * result with request code 0x666 stores the returned token. Two back presses within two seconds
 * end the process.
 */
package com.zaltevio.drink.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.kongzue.dialog.v2.DialogSettings;
import com.zaltevio.drink.R;
import com.zaltevio.drink.SfApp;
import com.zaltevio.drink.base.activity.BaseActivity;
import com.zaltevio.drink.config.InitAdConfig;
import com.zaltevio.drink.databinding.ActivityMainBinding;
import com.zaltevio.drink.util.DeviceUtils;
import com.zaltevio.drink.util.LoginUtil;
import com.zaltevio.drink.util.LoginUtils;
import com.zaltevio.drink.util.PlatFormAdUtil;
import com.zaltevio.drink.util.ResponseUtils;
import com.zaltevio.drink.util.StatusBarUtils;
import com.umeng.socialize.UMShareAPI;
import com.zsxf.framework.bean.req.ReqVersion;
import com.zsxf.framework.bean.resp.RespUserInfoBean;
import com.zsxf.framework.util.UpdateChecker;

public class MainActivity extends BaseActivity {

    private ActivityMainBinding binding;
    /**
     * Time in milliseconds of the last back press that showed the exit prompt; starting at 0 means
     * the first press always shows the prompt, because the current time minus 0 is far above 2000.
     */
    private long firstTime = 0;

    @Override
    protected void getBinding() {
        // The cast must match the layout returned by getLayoutId; changing one without the other
        // throws ClassCastException here.
        binding = (ActivityMainBinding) dataBinding;
        // Set here and again in onResume, so the static reference points back at this activity
        // whenever it returns to the foreground.
        SfApp.instance = this;
    }

    @Override
    protected void initListen() {
        //个人中心
        binding.civ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, MyActivity.class));
            }
        });

        //炸蛋
        binding.cv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, ZhadanActivity.class));
            }
        });

        //坐轮
        binding.cv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, ZuoLunActivity.class));
            }
        });

        //谁买单
        binding.cv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ZhuanPanActivity serves two games; this tile adds need_name=true, while the cv4
                // tile sends only a title.
                startActivity(new Intent(MainActivity.this, ZhuanPanActivity.class).putExtra("need_name", true).putExtra("title", "谁买单"));
            }
        });

        //真心话大冒险
        binding.cv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, ZhuanPanActivity.class).putExtra("title", "真心话大冒险"));
            }
        });

        //摇骰子
        binding.cv5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TouZiActivity serves both dice games, and the title extra is the only thing
                // telling them apart.
                startActivity(new Intent(MainActivity.this, TouZiActivity.class).putExtra("title", "摇骰子"));
            }
        });

        //猜骰子
        binding.cv6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, TouZiActivity.class).putExtra("title", "猜骰子"));
            }
        });
    }

    @Override
    protected void initData() {
        backgroundStatistics();
        // Both conditions must hold: the ad switch is on and the user is not a VIP.
        if (InitAdConfig.isOpenFlag() && !ResponseUtils.isVipUser()) {
            PlatFormAdUtil.getScreenAd(MainActivity.this, "", false);
        }
    }

    private void backgroundStatistics() {
        // runOnUiThread runs the block at once when called on the UI thread, otherwise it posts
        // it; any exception from either call is swallowed, so a failure here never reaches
        // initData.
        runOnUiThread(() -> {
            try {
                DeviceUtils.addDevice(MainActivity.this);
                ResponseUtils.updateLogin();
            } catch (Exception e) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // Dialog settings go first so that any dialog shown later, such as one from the update
        // check, already uses them.
        setDialogTheme();
        refreshApp();
    }

    @Override
    protected void initStatusBarHeight() {
        binding.statusBar.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this);
    }

    private void refreshApp() {
        ReqVersion reqVersion = new ReqVersion();
        reqVersion.setAppId("YOUR_APP_ID");
        // The channel falls back to "Umeng" when none is stored. The app code is a literal,
        // repeated in MyActivity's requests.
        reqVersion.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "Umeng"));
        reqVersion.setAppCode("1.0.4");
        reqVersion.setPackageName("com.zaltevio.drink");
        UpdateChecker.getInstance(this, reqVersion).checkForUpdates();
    }

    private void setDialogTheme() {
        // DialogSettings fields are static, so these values apply to every dialog in the process,
        // not only this screen.
        DialogSettings.use_blur = true;
        DialogSettings.style = 2;
        DialogSettings.tip_theme = 1;//设置主题
        DialogSettings.dialog_theme = 0;//设置主题
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only ACTION_DOWN is handled, so one physical press counts once.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: firstTime is 0 and a press comes at t=10000, so 10000 > 2000, the toast
            // shows, and firstTime becomes 10000. A press at 11500 gives 1500 ≤ 2000 and exits. A
            // press at 12500 instead gives 2500 and shows the toast again.
            if (System.currentTimeMillis() - firstTime > 2000) {
                Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT).show();
                firstTime = System.currentTimeMillis();
            } else {
                // System.exit ends the whole process, not just this activity.
                System.exit(0);
            }
            // Consuming the key keeps the default back handling from finishing the activity on the
            // first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to UMShareAPI first, whatever its request code, so that SDK gets its
        // own callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // 0x666 is this screen's login code; MyActivity uses 0x999 for its own login. The token
        // comes back under "resultKey", and an empty value is ignored.
        if (requestCode == 0x666) {
            if (data != null) {
                try {
                    String resultKey = data.getStringExtra("resultKey");
                    if (!StringUtils.isEmpty(resultKey)) {
                        // The token must be stored before getUserInfo, which runs with the new
                        // session.
                        ResponseUtils.setUserToken(resultKey);
                        LoginUtils.getUserInfo();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A logged-out user gets no request, and the avatar keeps whatever image it last showed.
        if (ResponseUtils.isLogin()) {
            LoginUtil.getUserInfo(new LoginUtil.DataInfoListener() {
                @Override
                public void success(RespUserInfoBean.UserInfo data) {
                    // An empty avatar URL falls back to the app logo.
                    if (!StringUtils.isEmpty(data.getAvatar())) {
                        Glide.with(MainActivity.this).load(data.getAvatar()).fitCenter().into(binding.civ);
                    } else {
                        Glide.with(MainActivity.this).load(R.drawable.logo).fitCenter().into(binding.civ);
                    }
                }

                @Override
                public void error(String errorInfo) {
                    Toast.makeText(MainActivity.this, errorInfo, Toast.LENGTH_LONG).show();
                }
            });
        }
        SfApp.instance = MainActivity.this;
    }
}

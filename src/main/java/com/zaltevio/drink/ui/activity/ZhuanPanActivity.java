/*
 * Runs a spinning wheel. The start button spins luckpanLayout, and when the spin ends the label at
 * the landing position is toasted. When the intent's need_name flag is true, a popup that cannot
 * be dismissed asks for a player count. Its count then replaces the eight default labels with that
 * many numbered names and resizes rotatePan to match.
 */
package com.zaltevio.drink.ui.activity;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.lxj.xpopup.XPopup;
import com.zaltevio.drink.R;
import com.zaltevio.drink.base.activity.BaseActivity;
import com.zaltevio.drink.databinding.ActivityZhuanpanBinding;
import com.zaltevio.drink.util.StatusBarUtils;
import com.zaltevio.drink.view.LuckPanLayout;
import com.zaltevio.drink.view.MaiDanPopup;

public class ZhuanPanActivity extends BaseActivity {
    private ActivityZhuanpanBinding binding;
    /**
     * Holds the slice labels. The end callback indexes this array by landing position, so it must
     * keep the same length as rotatePan's slice count.
     */
    private String[] strs = {"抱一下", "跳支舞", "真心话", "亲一口", "喝杯酒", "唱首歌", "公主抱", "扮鬼脸"};
    private MaiDanPopup maiDanPopup;
    private boolean needName;

    @Override
    protected void getBinding() {
        binding = (ActivityZhuanpanBinding) dataBinding;
    }

    @Override
    protected void initListen() {
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.luckpanLayout.rotate(-1, 100);
            }
        });

        binding.luckpanLayout.setAnimationEndListener(new LuckPanLayout.AnimationEndListener() {
            @Override
            public void endAnimation(int position) {
                // Shows the toast only in the default mode. When names are requested, the spin
                // ends without one.
                if (!needName) {
                    Toast.makeText(ZhuanPanActivity.this, strs[position], Toast.LENGTH_SHORT).show();
                }
            }
        });

        maiDanPopup.setOnStartListen(new MaiDanPopup.OnStartListen() {
            @Override
            public void toStart(int num) {
                maiDanPopup.dismiss();
                // Replaces the labels with num generated names, each a fixed prefix plus a 1-based
                // index, so num 3 gives names ending in 1, 2 and 3.
                strs = new String[num];
                for (int i = 0; i < num; i++) {
                    strs[i] = "大冤种" + (i + 1);
                }
                // Updates the slice count and the labels together so they stay in step.
                binding.rotatePan.setPanNum(strs.length);
                binding.rotatePan.setStr(strs);
                for (int i = 0; i < strs.length; i++) {
                    Log.d("hhh", "值======: " + strs[i]);
                }
            }
        });

    }

    @Override
    protected void initView() {
        String title = getIntent().getStringExtra("title");
        binding.tvTitle.setText(title);
        maiDanPopup = new MaiDanPopup(this);
        // Defaults to false when the extra is missing, which keeps the default labels and skips
        // the name popup.
        needName = getIntent().getBooleanExtra("need_name", false);
        binding.rotatePan.setPanNum(strs.length);
        binding.rotatePan.setStr(strs);

        if (needName) {
            new XPopup.Builder(this)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asCustom(maiDanPopup)
                    .show();
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initStatusBarHeight() {
        binding.statusBar.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zhuanpan;
    }

}

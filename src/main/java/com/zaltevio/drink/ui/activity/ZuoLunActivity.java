/*
 * Lets the player choose between one and five bullets before starting the revolver game. The list
 * holds one drawable id per bullet and starts at four. The minus and plus buttons shrink or grow
 * it and redraw the horizontal row, and the start button passes the list size to
 * ZuolunGameActivity under "zidan_key".
 */
package com.zaltevio.drink.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevio.drink.R;
import com.zaltevio.drink.adapter.ZuoLunAdapter;
import com.zaltevio.drink.base.activity.BaseActivity;
import com.zaltevio.drink.databinding.ActivityZuolunBinding;
import com.zaltevio.drink.util.DensityUtil;
import com.zaltevio.drink.util.StatusBarUtils;
import com.zaltevio.drink.view.ZdItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ZuoLunActivity extends BaseActivity {
    private ActivityZuolunBinding binding;
    /**
     * Holds one bullet drawable id per chosen bullet, so its size is the bullet count passed to
     * the game.
     */
    private List<Integer> list = new ArrayList<>();
    private ZuoLunAdapter zuoLunAdapter;

    @Override
    protected void getBinding() {
        binding = (ActivityZuolunBinding) dataBinding;
    }

    @Override
    protected void initListen() {
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.btnStartMing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the current count, from 1 to 5, as the extra that the game screen reads.
                startActivity(new Intent(ZuoLunActivity.this, ZuolunGameActivity.class).putExtra("zidan_key", list.size()));
            }
        });

        binding.ivJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps at least one bullet: at a size of 1 a toast is shown and nothing is
                // removed.
                if (list.size() == 1) {
                    Toast.makeText(ZuoLunActivity.this, "最少需要一颗子弹", Toast.LENGTH_SHORT).show();
                } else {
                    list.remove(list.size() - 1);
                    zuoLunAdapter.notifyDataSetChanged();
                }
            }
        });

        binding.ivJia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Caps the count at five: at a size of 5 a toast is shown and nothing is added.
                if (list.size() == 5) {
                    Toast.makeText(ZuoLunActivity.this, "最多只能设置五颗子弹", Toast.LENGTH_SHORT).show();
                } else {
                    list.add(R.drawable.bullet);
                    zuoLunAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    @Override
    protected void initData() {
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        binding.rv.setLayoutManager(manager);
        // Starts with four bullets.
        list.add(R.drawable.bullet);
        list.add(R.drawable.bullet);
        list.add(R.drawable.bullet);
        list.add(R.drawable.bullet);
        zuoLunAdapter = new ZuoLunAdapter(R.layout.item_zuolun, list);
        binding.rv.setAdapter(zuoLunAdapter);
        // Gives the decoration the same list the adapter shows, along with 20 dp spacing.
        binding.rv.addItemDecoration(new ZdItemDecoration(DensityUtil.dip2px(this, 20), list));
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initStatusBarHeight() {
        binding.statusBar.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zuolun;
    }
}

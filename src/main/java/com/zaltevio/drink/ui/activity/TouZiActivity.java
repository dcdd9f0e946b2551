/*
 * Dice-rolling screen. A popup picks how many dice to use, and its toStart callback fills the
 * three-column grid with that many face-one images and enables play. Each press of start runs a
 * chained animation: the lid opens, the dice row shakes, the lid closes. It also vibrates, redraws
 * random faces 600 ms in, and starts a looping sound 500 ms in. The sound stops when the set ends.
 * One MediaPlayer is shared by playMusic, the animation-end callback and onDestroy, and each
 * checks or follows the screen's lifetime.
 */
package com.zaltevio.drink.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.animation.BounceInterpolator;

import androidx.recyclerview.widget.GridLayoutManager;

import com.lxj.xpopup.XPopup;
import com.zaltevio.drink.R;
import com.zaltevio.drink.adapter.TouZiAdapter;
import com.zaltevio.drink.base.activity.BaseActivity;
import com.zaltevio.drink.databinding.ActivityTouziBinding;
import com.zaltevio.drink.util.StatusBarUtils;
import com.zaltevio.drink.view.TouZiPopup;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 掷骰子界面
 */
public class TouZiActivity extends BaseActivity {

    private ActivityTouziBinding binding;
    private Random random = new Random();
    /**
     * This list backs the adapter and holds one face drawable per die. diceFaces holds the six
     * faces, where index 0–5 maps to dice1–dice6.
     */
    private List<Integer> list = new ArrayList<>();
    private List<Integer> diceFaces = new ArrayList<>();
    private TouZiAdapter adapter;
    private MediaPlayer player;
    /**
     * The lid's starting offset, saved once in initView so each open and close animation returns
     * to the same place.
     */
    private float translationY;
    /**
     * Number of dice picked in the popup; each roll redraws exactly this many faces.
     */
    private int touziNum;
    private TouZiPopup touZiPopup;
    /**
     * Stays false until the popup reports a count, so start can't roll an empty grid.
     */
    private boolean isCanPlay = false;
    private Vibrator vibrator;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_touzi;
    }

    /**
     * 注入dataBinding
     */
    @Override
    protected void getBinding() {
        binding = (ActivityTouziBinding) dataBinding;
    }

    @Override
    protected void initView() {
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        String title = getIntent().getStringExtra("title");
        binding.tvTitle.setText(title);

        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);

        diceFaces.add(R.drawable.dice1);
        diceFaces.add(R.drawable.dice2);
        diceFaces.add(R.drawable.dice3);
        diceFaces.add(R.drawable.dice4);
        diceFaces.add(R.drawable.dice5);
        diceFaces.add(R.drawable.dice6);

        touZiPopup = new TouZiPopup(this);
        // The count popup opens as soon as the screen is built.
        showTipPopup();

        // Three columns, so for example 5 dice show as a row of 3 and a row of 2.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        binding.rv.setLayoutManager(layoutManager);
        adapter = new TouZiAdapter(R.layout.item_touzi, list);
        binding.rv.setAdapter(adapter);

        translationY = binding.ivGaizi.getTranslationY();
    }

    @Override
    protected void initListen() {
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        touZiPopup.setOnStartListen(new TouZiPopup.OnStartListen() {
            @Override
            public void toStart(int num) {
                touZiPopup.dismiss();
                touziNum = num;
                // Every die starts on face one until the first roll.
                for (int i = 0; i < num; i++) {
                    list.add(diceFaces.get(0));
                }
                adapter.notifyDataSetChanged();
                isCanPlay = true;
            }
        });
        binding.btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a chosen count, start reopens the popup instead of rolling.
                if (!isCanPlay) {
                    showTipPopup();
                    return;
                }
                // Moves the lid 300 px down from its saved offset over 500 ms.
                ObjectAnimator ivOpen = ObjectAnimator.ofFloat(binding.ivGaizi, "translationY",
                        translationY, translationY + 300f);
                ivOpen.setDuration(500);
                // Shakes the dice row 40 px each way around its current X with a bounce. With 6
                // repeats it runs 7 times, 7 × 800 = 5600 ms.
                ObjectAnimator llDown = ObjectAnimator.ofFloat(binding.llTouzi, "translationX",
                        binding.llTouzi.getTranslationX() - 40, binding.llTouzi.getTranslationX() + 40, binding.llTouzi.getTranslationX());
                llDown.setInterpolator(new BounceInterpolator());
                llDown.setRepeatCount(6);
                llDown.setDuration(800);
                ObjectAnimator ivClose = ObjectAnimator.ofFloat(binding.ivGaizi, "translationY",
                        translationY + 300f, translationY);
                ivClose.setDuration(500);

                AnimatorSet animatorSet = new AnimatorSet();
                // The order is open, then shake, then close, so a whole roll takes 500 + 5600 +
                // 500 = 6600 ms.
                animatorSet.play(llDown).before(ivClose).after(ivOpen);
                animatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        vibrator.vibrate(1000);
                        // New faces are drawn 600 ms in, after the 500 ms lid opening. nextInt(6)
                        // gives 0 to 5, which indexes diceFaces; for example 4 shows dice5.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                list.clear();
                                for (int i = 0; i < touziNum; i++) {
                                    int temp = random.nextInt(6);
                                    list.add(diceFaces.get(temp));
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }, 600);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        Log.d(TAG, "onAnimationEnd: =========");
                        // reset() stops the looping roll sound when the whole set ends, unless the
                        // screen closed and released the player.
                        if (!isDestroyed()) {
                            player.reset();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                animatorSet.start();
                // The roll sound starts 500 ms after the tap, when the lid is fully open and the
                // shake begins.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playMusic();
                    }
                }, 500);
            }
        });
    }

    private void playMusic() {
        // After onDestroy the player has been released, so a delayed call arriving late must not
        // touch it.
        if (isDestroyed()) {
            return;
        }
        AssetFileDescriptor fileDescriptor = getResources().openRawResourceFd(R.raw.touzi);
        try {
            // reset() returns the player to the idle state, which setDataSource needs, including
            // after the previous roll's loop.
            player.reset();
            player.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            player.prepare();
            // Looping keeps the sound going through the whole shake until onAnimationEnd resets
            // the player.
            player.setLooping(true);
            // The descriptor can be closed once prepare() has finished.
            fileDescriptor.close();
            player.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initStatusBarHeight() {
        // Sizes the top spacer view to the system status bar height.
        binding.statusBar.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this);
    }

    private void startTouziDh() {
    }

    protected void showTipPopup() {
        new XPopup.Builder(this)
                .asCustom(touZiPopup)
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released only when the screen is destroyed, and is reused for every roll
        // until then.
        player.release();
    }

}
